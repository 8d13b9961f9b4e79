// Stand-in for Minecraft's ItemStack: an item with its damage and enchantments.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR);

    private final Item item;
    private final Map<Holder<Enchantment>, Integer> enchantments = new HashMap<>();
    private int damage;

    public ItemStack(Item item) {
        this.item = item;
    }

    public Item getItem() {
        return item;
    }

    public boolean isEmpty() {
        // There is no count, and Minecraft also calls a stack with count zero empty.
        return item == Items.AIR;
    }

    public int getDamageValue() {
        return damage;
    }

    public void hurtAndBreak(int amount, LivingEntity owner, InteractionHand hand) {
        // Damage only grows: the stack never breaks, and Unbreaking is not applied.
        damage += amount;
    }

    public void enchant(Holder<Enchantment> enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    public int getEnchantmentLevel(Holder<Enchantment> enchantment) {
        return enchantments.getOrDefault(enchantment, 0);
    }

    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        return item.use(level, player, hand);
    }
}
