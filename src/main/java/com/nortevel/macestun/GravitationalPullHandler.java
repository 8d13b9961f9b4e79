package com.nortevel.macestun;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.phys.AABB;

public class GravitationalPullHandler {
    // Track pending pulls to apply on later ticks
    private static final List<PendingPull> PENDING_PULLS = new ArrayList<>();

    /**
     * Immutable; each step replaces the entry with a copy whose ticksRemaining is one lower. The
     * impact point is fixed at hit time, so the pull does not follow the target.
     */
    private record PendingPull(ServerLevel level, double ix, double iy, double iz,
                               double range, double pullStrength, int ticksRemaining,
                               UUID attackerId, UUID targetId) {}

    /**
     * Returns the level of Gravitational Pull on the given mace, or 0 if not present.
     */
    public static int getLevel(ServerLevel level, ItemStack stack) {
        if (!MaceStunConfig.get().gravitationalPullEnabled) return 0;
        Optional<Holder.Reference<Enchantment>> entry = level.registryAccess()
                .lookupOrThrow(Registries.ENCHANTMENT)
                .get(ModEnchantments.GRAVITATIONAL_PULL);
        if (entry.isEmpty()) return 0;
        return EnchantmentHelper.getItemEnchantmentLevel(entry.get(), stack);
    }

    /**
     * Pulls all nearby entities toward the impact point.
     * Range is based on damage dealt, strength based on enchantment level.
     * The pull itself is applied over the following server ticks.
     *
     * @param level        the server world
     * @param attacker     the player using the mace
     * @param target       the living entity being attacked (hit point)
     * @param enchantLevel the Gravitational Pull enchantment level
     * @param damage       the damage dealt (used to calculate range)
     */
    public static void pullEntities(ServerLevel level, LivingEntity attacker, LivingEntity target, int enchantLevel, float damage) {
        MaceStunConfig config = MaceStunConfig.get();
        // Range based on damage dealt (1 block per 1 damage, minimum 10 blocks by default)
        double range = Math.max(config.gravMinRange, Math.min(damage, config.gravMaxRange)); // Cap at 32 blocks by default
        double ix = target.getX();
        double iy = target.getY();
        double iz = target.getZ();

        // Pull strength based on enchantment level (I=1.5, II=2.5, III=3.5 by default)
        double pullStrength = config.gravPullStrengthBase + (enchantLevel * config.gravPullStrengthPerLevel);

        // Schedule pull for the following ticks
        PENDING_PULLS.add(new PendingPull(level, ix, iy, iz, range, pullStrength, config.gravDurationTicks, attacker.getUUID(), target.getUUID()));

        // Play gravity sound
        level.playSound(null, ix, iy, iz,
                SoundEvents.WARDEN_SONIC_CHARGE, SoundSource.PLAYERS,
                1.5f, 0.5f + (enchantLevel * 0.2f));

        // Spawn swirling vortex particles (rings spreading outward)
        for (int ring = 1; ring <= 8; ring++) {
            // Ring radii step by range/8 and each ring gets radius*12 points, truncated; over 8
            // rings that is about range*54 sendParticles calls, e.g. 1728 at the 32-block cap.
            double ringRadius = (range / 8.0) * ring;
            int particlesPerRing = (int)(ringRadius * 12);
            for (int i = 0; i < particlesPerRing; i++) {
                double angle = (2 * Math.PI / particlesPerRing) * i;
                double px = ix + Math.cos(angle) * ringRadius;
                double pz = iz + Math.sin(angle) * ringRadius;
                level.sendParticles(ParticleTypes.PORTAL, px, iy + 0.5, pz, 5, 0.1, 0.5, 0.1, 0.1);
            }
        }

        // Spawn purple swirling particles
        for (int i = 0; i < 80; i++) {
            double angle = level.getRandom().nextDouble() * Math.PI * 2;
            double dist = level.getRandom().nextDouble() * range;
            double px = ix + Math.cos(angle) * dist;
            double pz = iz + Math.sin(angle) * dist;
            level.sendParticles(ParticleTypes.WITCH, px, iy + 1.0, pz, 8, 0.3, 0.5, 0.3, 0.05);
        }

        // Spawn converging particles at center
        level.sendParticles(ParticleTypes.REVERSE_PORTAL, ix, iy + 1.0, iz, 50, 1.0, 1.0, 1.0, 0.1);
    }

    /**
     * Called each server tick to apply every pending pull once.
     */
    public static void tick() {
        ListIterator<PendingPull> it = PENDING_PULLS.listIterator();
        while (it.hasNext()) {
            PendingPull pull = it.next();
            // Re-added entries always keep at least 1, so this only drops entries created with 0
            // or less.
            if (pull.ticksRemaining <= 0) {
                it.remove();
                continue;
            }

            ServerLevel level = pull.level;
            AABB pullArea = new AABB(
                    pull.ix - pull.range, pull.iy - pull.range, pull.iz - pull.range,
                    pull.ix + pull.range, pull.iy + pull.range, pull.iz + pull.range
            );

            // Cube query first; the distance check below trims it to a sphere of radius range.
            List<Entity> entities = level.getEntities((Entity) null, pullArea, e -> e instanceof LivingEntity);

            for (Entity entity : entities) {
                if (entity.getUUID().equals(pull.attackerId)) continue;
                if (entity.getUUID().equals(pull.targetId)) continue; // Don't affect the hit target

                double dx = entity.getX() - pull.ix;
                double dy = entity.getY() - pull.iy;
                double dz = entity.getZ() - pull.iz;
                double distSq = dx * dx + dy * dy + dz * dz;

                if (distSq > pull.range * pull.range) continue;
                // Skips entities within about 0.7 blocks of the centre, which also keeps dist away
                // from zero in the divisions below.
                if (distSq < 0.5) continue;

                double dist = Math.sqrt(distSq);

                // Pull toward center of impact
                double dirX = -dx / dist;
                // Direction is normalised by the 3D distance, so the horizontal pull weakens with
                // height difference: dx 3, dy 4 gives dist 5 and dirX -0.6.
                double dirZ = -dz / dist;
                double dirY = 0.2;

                // Velocity is replaced, not added to, on every step; the upward 0.2 does not scale
                // with pullStrength.
                entity.setDeltaMovement(dirX * pull.pullStrength, dirY, dirZ * pull.pullStrength);
                entity.hurtMarked = true;

                // Sync motion to clients
                ClientboundSetEntityMotionPacket packet = new ClientboundSetEntityMotionPacket(entity);
                for (ServerPlayer player : level.players()) {
                    // 4096 is 64 squared, so only players within 64 blocks of the pulled entity
                    // get the packet.
                    if (player.distanceToSqr(entity) < 4096) {
                        player.connection.send(packet);
                    }
                }
            }

            // Continuous vortex particles during pull
            for (int i = 0; i < 10; i++) {
                double angle = level.getRandom().nextDouble() * Math.PI * 2;
                double dist = level.getRandom().nextDouble() * pull.range;
                double px = pull.ix + Math.cos(angle) * dist;
                double pz = pull.iz + Math.sin(angle) * dist;
                level.sendParticles(ParticleTypes.REVERSE_PORTAL, px, pull.iy + 1.0, pz, 3, 0.1, 0.3, 0.1, 0.05);
            }

            it.remove();

            // Re-add if more ticks remaining; the iterator skips it until the next tick
            if (pull.ticksRemaining > 1) {
                it.add(new PendingPull(pull.level, pull.ix, pull.iy, pull.iz,
                        pull.range, pull.pullStrength, pull.ticksRemaining - 1, pull.attackerId, pull.targetId));
            }
        }
    }
}
