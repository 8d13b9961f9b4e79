package com.nortevel.macestun;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

public class FramePerfectHandler {
    // Track invincibility ticks remaining for each player
    private static final Map<UUID, Integer> INVINCIBLE_PLAYERS = new HashMap<>();

    /**
     * Returns the level of Frame Perfect on the given mace, or 0 if not present.
     */
    public static int getLevel(ServerLevel level, ItemStack stack) {
        if (!MaceStunConfig.get().framePerfectEnabled) return 0;
        Optional<Holder.Reference<Enchantment>> entry = level.registryAccess()
                .lookupOrThrow(Registries.ENCHANTMENT)
                .get(ModEnchantments.FRAME_PERFECT);
        if (entry.isEmpty()) return 0;
        return EnchantmentHelper.getItemEnchantmentLevel(entry.get(), stack);
    }

    /**
     * Grants temporary invincibility to the attacker.
     * Duration is 0.5 seconds per enchantment level (10 ticks per level).
     *
     * @param player       the attacking player
     * @param enchantLevel the Frame Perfect enchantment level (I, II, or III)
     */
    public static void grantInvincibility(ServerPlayer player, int enchantLevel) {
        // 0.5 seconds per level = 10 ticks per level by default
        int durationTicks = enchantLevel * MaceStunConfig.get().framePerfectTicksPerLevel;

        // Set invulnerable
        player.setInvulnerable(true);

        // Track the invincibility duration
        INVINCIBLE_PLAYERS.put(player.getUUID(), durationTicks);
    }

    // Called each tick to decrement and remove invincibility
    public static void tick(ServerPlayer player) {
        UUID uuid = player.getUUID();
        Integer ticksRemaining = INVINCIBLE_PLAYERS.get(uuid);

        if (ticksRemaining == null) return;

        // Removing at 1 rather than 0 makes the flag last exactly durationTicks calls: level II
        // stores 20 and clears on the 20th tick. A stored 0 clears on the first tick.
        if (ticksRemaining <= 1) {
            // Remove invincibility
            player.setInvulnerable(false);
            INVINCIBLE_PLAYERS.remove(uuid);
        } else {
            INVINCIBLE_PLAYERS.put(uuid, ticksRemaining - 1);
        }
    }

    /**
     * Removes a player from the invincibility tracking.
     */
    public static void removePlayer(UUID uuid) {
        // Drops the tracking entry only; the player's invulnerable flag is left as it is.
        INVINCIBLE_PLAYERS.remove(uuid);
    }
}
