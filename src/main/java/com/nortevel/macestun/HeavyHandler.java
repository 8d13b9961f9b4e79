package com.nortevel.macestun;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.MaceItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

public class HeavyHandler {

    /**
     * Returns the level of Heavy on the given mace, or 0 if not present.
     */
    public static int getLevel(ServerLevel level, ItemStack stack) {
        if (!MaceStunConfig.get().heavyEnabled) return 0;
        Optional<Holder.Reference<Enchantment>> entry = level.registryAccess()
                .lookupOrThrow(Registries.ENCHANTMENT)
                .get(ModEnchantments.HEAVY);
        if (entry.isEmpty()) return 0;
        return EnchantmentHelper.getItemEnchantmentLevel(entry.get(), stack);
    }

    /**
     * Called each tick to make the player fall faster if holding a Heavy mace.
     *
     * @param player the server player
     */
    public static void tickFallSpeed(ServerPlayer player) {
        // Only apply to falling players not on ground
        if (player.onGround() || player.isFallFlying() || player.isInWater()) return;

        // Only apply if moving downward
        if (player.getDeltaMovement().y >= 0) return;

        // Check if holding a mace
        ItemStack mainHand = player.getMainHandItem();
        // Main hand only; a mace in the off hand adds no fall speed.
        if (!(mainHand.getItem() instanceof MaceItem)) return;

        ServerLevel level = player.level();
        int heavyLevel = getLevel(level, mainHand);
        // The extra speed stacks on every falling tick: Heavy II subtracts 0.2 per tick, so ten
        // ticks of falling leave the player 2.0 faster downward than vanilla, before drag.
        if (heavyLevel <= 0) return;

        // Extra fall speed based on level
        // I: 0.1, II: 0.2, III: 0.3 per tick extra downward speed by default
        double extraFallSpeed = MaceStunConfig.get().heavyFallSpeedPerLevel * heavyLevel;

        // Apply extra downward velocity
        player.setDeltaMovement(
                player.getDeltaMovement().x,
                player.getDeltaMovement().y - extraFallSpeed,
                player.getDeltaMovement().z
        );

        // Sync to client
        player.hurtMarked = true;
        // The owning client controls player movement, so the new velocity is sent to it directly.
        player.connection.send(new ClientboundSetEntityMotionPacket(player));
    }
}
