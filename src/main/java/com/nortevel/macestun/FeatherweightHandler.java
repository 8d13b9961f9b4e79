/*
 * Reports whether a mace stack carries Featherweight, answering false when the config switch is
 * off or the enchantment is missing from the server registry.
 */
package com.nortevel.macestun;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

public class FeatherweightHandler {

    /**
     * Checks if a mace has the Featherweight curse.
     */
    public static boolean hasCurse(ServerLevel level, ItemStack stack) {
        if (!MaceStunConfig.get().featherweightEnabled) return false;
        Optional<Holder.Reference<Enchantment>> entry = level.registryAccess()
                .lookupOrThrow(Registries.ENCHANTMENT)
                .get(ModEnchantments.FEATHERWEIGHT);
        // An empty lookup counts as no curse rather than an error.
        if (entry.isEmpty()) return false;
        // Level 0 means the stack lacks it; any higher level counts.
        return EnchantmentHelper.getItemEnchantmentLevel(entry.get(), stack) > 0;
    }
}
