/*
 * Reports whether a stack carries the Rapture enchantment. It gives false when Rapture is off in
 * config or its key is missing from the level's enchantment registry.
 */
package com.nortevel.macestun;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

public class RaptureHandler {

    public static boolean hasRapture(ServerLevel level, ItemStack stack) {
        if (!MaceStunConfig.get().raptureEnabled) return false;
        Optional<Holder.Reference<Enchantment>> entry = level.registryAccess()
                .lookupOrThrow(Registries.ENCHANTMENT)
                .get(ModEnchantments.RAPTURE);
        if (entry.isEmpty()) return false;
        // Any level of 1 or more counts, and the level itself is not returned.
        return EnchantmentHelper.getItemEnchantmentLevel(entry.get(), stack) > 0;
    }
}
