/*
 * Reads the Thunder Strike level from an item and spawns lightning bolts on and around a target.
 * The bolt count and scatter width come from config. getLevel gives 0 when the feature is off in
 * config or its key is not registered.
 */
package com.nortevel.macestun;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

public class ThunderStrikeHandler {

    public static int getLevel(ServerLevel level, ItemStack stack) {
        if (!MaceStunConfig.get().thunderStrikeEnabled) return 0;
        Optional<Holder.Reference<Enchantment>> entry =
                level.registryAccess()
                        .lookupOrThrow(Registries.ENCHANTMENT)
                        .get(ModEnchantments.THUNDER_STRIKE);
        if (entry.isEmpty()) return 0;
        return EnchantmentHelper.getItemEnchantmentLevel(entry.get(), stack);
    }

    public static void strikeLightning(ServerLevel level, LivingEntity target, int enchantLevel) {
        MaceStunConfig config = MaceStunConfig.get();
        // One bolt per enchantment level by default. Level 0 spawns none.
        int bolts = config.thunderBoltsBase + config.thunderBoltsPerLevel * enchantLevel;
        for (int i = 0; i < bolts; i++) {
            LightningBolt lightning = new LightningBolt(EntityType.LIGHTNING_BOLT, level);

            // First bolt hits the target directly, the rest scatter around it
            double offsetX = i == 0 ? 0 : (level.getRandom().nextDouble() - 0.5) * config.thunderScatter;
            double offsetZ = i == 0 ? 0 : (level.getRandom().nextDouble() - 0.5) * config.thunderScatter;

            // Every bolt uses the target's own y rather than searching for the ground.
            lightning.setPos(target.getX() + offsetX, target.getY(), target.getZ() + offsetZ);
            level.addFreshEntity(lightning);
        }
    }
}
