package com.nortevel.macestun;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;

/**
 * Shield-breaking effect for Breach; all methods are static and keep no state.
 */
public class BreachHandler {

    /**
     * Returns the level of Breach on the given mace, or 0 if not present.
     */
    public static int getLevel(ServerLevel level, ItemStack stack) {
        if (!MaceStunConfig.get().breachEnabled) return 0;
        // lookupOrThrow throws if the enchantment registry itself is absent, but a missing Breach
        // entry yields 0 instead.
        Optional<Holder.Reference<Enchantment>> entry = level.registryAccess()
                .lookupOrThrow(Registries.ENCHANTMENT)
                .get(Enchantments.BREACH);
        if (entry.isEmpty()) return 0;
        // A stack without Breach also returns 0, so callers treat 0 as "not present".
        return EnchantmentHelper.getItemEnchantmentLevel(entry.get(), stack);
    }

    /**
     * Breaches the shield of the target if they are blocking.
     * The shield is disabled (cooldown applied) and takes bonus durability damage.
     *
     * @param level        the server world
     * @param attacker     the player using the mace
     * @param target       the living entity being attacked
     * @param enchantLevel the Breach enchantment level
     */
    public static void breachShield(ServerLevel level, LivingEntity attacker, LivingEntity target, int enchantLevel) {
        if (!target.isBlocking()) return;

        ItemStack blockingItem = target.getItemBlockingWith();
        // Only ShieldItem stacks are affected; blocking with any other item leaves the target
        // untouched.
        if (blockingItem.isEmpty() || !(blockingItem.getItem() instanceof ShieldItem)) return;

        // Stop blocking
        target.stopUsingItem();

        // Apply shield disable cooldown (5 seconds = 100 ticks by default)
        if (target instanceof Player player) {
            // The cooldown is applied only to players, so a blocking mob stops blocking but is not
            // locked out of its shield.
            player.getCooldowns().addCooldown(blockingItem, MaceStunConfig.get().breachShieldCooldownTicks);
        }

        // Play shield break sound
        level.playSound(null, target.getX(), target.getY(), target.getZ(),
                SoundEvents.SHIELD_BREAK, SoundSource.PLAYERS,
                1.0f, 0.8f + level.getRandom().nextFloat() * 0.4f);

        // Damage the shield (3 durability per Breach level by default)
        blockingItem.hurtAndBreak(enchantLevel * MaceStunConfig.get().breachShieldDamagePerLevel, target, target.getUsedItemHand());
    }
}
