/*
 * Reads the Quake enchantment level from an item, returning 0 when Quake is off in config. In
 * quakeStun it stuns every living entity except the attacker inside a sphere around the hit
 * target. It then plays explosion and anvil sounds and draws ground rings, scattered clouds and an
 * explosion emitter at the target's feet. A single range from config sizes both the stun area and
 * the particle spread.
 */
package com.nortevel.macestun;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.phys.AABB;

public class QuakeHandler {

    public static int getLevel(ServerLevel level, ItemStack stack) {
        if (!MaceStunConfig.get().quakeEnabled) return 0;
        Optional<Holder.Reference<Enchantment>> entry =
                level.registryAccess()
                        .lookupOrThrow(Registries.ENCHANTMENT)
                        .get(ModEnchantments.QUAKE);
        // An empty lookup means the key is not in this world's enchantment registry, which also
        // gives 0.
        if (entry.isEmpty()) return 0;
        return EnchantmentHelper.getItemEnchantmentLevel(entry.get(), stack);
    }

    public static void quakeStun(ServerLevel level, LivingEntity attacker, LivingEntity target, int enchantLevel) {
        // By default the radius grows 5 blocks per level, so level 1 gives 10 and level 3 gives 20.
        // Level 0 still gives 5.
        double range = MaceStunConfig.get().quakeRangeBase + (enchantLevel * MaceStunConfig.get().quakeRangePerLevel);
        double ix = target.getX();
        double iy = target.getY();
        double iz = target.getZ();

        // The cube is only a coarse filter for the entity query. The distance check below trims it
        // to a sphere, so a cube corner, at range times the square root of 3, is excluded.
        AABB aoe = new AABB(
                ix - range, iy - range, iz - range,
                ix + range, iy + range, iz + range
        );

        List<Entity> entities = level.getEntities((Entity) null, aoe,
                e -> e instanceof LivingEntity);

        for (Entity entity : entities) {
            // The attacker is skipped even inside the range. The target itself, at distance 0, is
            // stunned.
            if (entity == attacker) continue;
            if (!(entity instanceof LivingEntity living)) continue;
            double dx = entity.getX() - ix;
            double dy = entity.getY() - iy;
            double dz = entity.getZ() - iz;
            double distSq = dx * dx + dy * dy + dz * dz;
            if (distSq > range * range) continue;

            MaceStunMod.applyStun(living);
            MaceStunMod.spawnStunParticles(level, living);
        }

        level.playSound(null, ix, iy, iz,
                SoundEvents.GENERIC_EXPLODE, SoundSource.PLAYERS, 2.0f, 0.4f);
        level.playSound(null, ix, iy, iz,
                SoundEvents.ANVIL_LAND, SoundSource.PLAYERS, 1.5f, 0.3f);

        // Ten evenly spaced rings reach out to the full range, with about 16 points per block of
        // radius. With range 10, ring 1 has 16 points and ring 10 has 160, for 880 points, each
        // sending two smoke particles.
        for (int ring = 1; ring <= 10; ring++) {
            double r = (range / 10.0) * ring;
            int count = (int)(r * 16);
            for (int i = 0; i < count; i++) {
                double angle = 2 * Math.PI / count * i;
                double px = ix + Math.cos(angle) * r;
                double pz = iz + Math.sin(angle) * r;
                level.sendParticles(ParticleTypes.CAMPFIRE_COSY_SMOKE,
                        px, iy + 0.2, pz, 2, 0.1, 0.05, 0.1, 0.01);
            }
        }

        for (int i = 0; i < 100; i++) {
            double angle = level.getRandom().nextDouble() * Math.PI * 2;
            // The radius is drawn uniformly rather than weighted by area, so the 100 cloud puffs
            // cluster toward the centre.
            double r = level.getRandom().nextDouble() * range;
            double px = ix + Math.cos(angle) * r;
            double pz = iz + Math.sin(angle) * r;
            level.sendParticles(ParticleTypes.CLOUD,
                    px, iy + 0.1, pz, 3, 0.2, 0.1, 0.2, 0.02);
        }

        level.sendParticles(ParticleTypes.EXPLOSION_EMITTER,
                ix, iy, iz, 1, 0, 0, 0, 0);
    }
}
