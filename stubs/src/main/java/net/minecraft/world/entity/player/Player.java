// Stand-in for Minecraft's Player: a name, item cooldowns and the attack that Fabric API hooks.
package net.minecraft.world.entity.player;

import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final String name;

    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    @Override
    public Component getName() {
        return Component.literal(name);
    }

    public ItemCooldowns getCooldowns() {
        return cooldowns;
    }

    @Override
    public void tick() {
        super.tick();
        cooldowns.tick();
    }

    /** The callback first; when it passes, the vanilla hit: 1 + the item's damage + its bonus. */
    public void attack(Entity target) {
        if (AttackEntityCallback.EVENT.invoker().interact(this, level(), InteractionHand.MAIN_HAND, target, null)
                != InteractionResult.PASS) {
            return;
        }
        if (target instanceof LivingEntity living && level() instanceof ServerLevel serverLevel) {
            ItemStack stack = getMainHandItem();
            DamageSource source = level().damageSources().playerAttack(this);
            // No attack cooldown, critical hits, sweep or enchantment damage, unlike Minecraft.
            float damage = 1.0F + stack.getItem().getAttackDamage();
            living.hurtServer(serverLevel, source, damage + stack.getItem().getAttackDamageBonus(target, damage, source));
        }
    }
}
