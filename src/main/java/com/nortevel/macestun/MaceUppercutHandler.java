package com.nortevel.macestun;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

/**
 * Handles the custom Mace "launch upward" attack when the attacker is falling.
 * Entities launched upward are stunned on landing.
 */
public class MaceUppercutHandler {

    // Track which entities are currently launched upward by uppercut
    // (so we know to apply landing stun)
    public static final Set<Integer> UPPERCUTTED_ENTITIES = new HashSet<>();

    /**
     * Acts only on attackers that have fallen at least 1.5 blocks (by default). The target's id is recorded for
     * a later landing stun.
     */
    public static void uppercut(ServerLevel level, LivingEntity attacker, LivingEntity target) {
        MaceStunConfig config = MaceStunConfig.get();
        double fallDistance = attacker.fallDistance;
        // For example, a 10-block fall gives a launch height of 8 and a vertical speed of
        // sqrt(0.16*8), about 1.13. The 30 cap is reached at a 37.5-block fall, giving about 2.19.
        // Horizontal motion is kept.
        if (fallDistance < config.uppercutMinFallDistance) return;

        // Launch velocity based on fall distance (capped at a reasonable height)
        double launchHeight = Math.min(fallDistance * config.uppercutLaunchMultiplier, config.uppercutMaxHeight);
        // v = sqrt(2 * g * h), gravity = ~0.08 in Minecraft units
        double velocity = Math.sqrt(2.0 * 0.08 * launchHeight);

        // Launch the target upward
        target.setDeltaMovement(target.getDeltaMovement().x, velocity, target.getDeltaMovement().z);
        // Flags the entity so its new motion is sent to clients.
        target.hurtMarked = true;

        // Force motion sync for player targets
        if (target instanceof ServerPlayer player) {
            // Players drive their own movement on their client, so they get the motion packet
            // directly.
            player.connection.send(new ClientboundSetEntityMotionPacket(player));
        }

        // Visual and sound effects
        level.playSound(null, target.getX(), target.getY(), target.getZ(),
                SoundEvents.BREEZE_SHOOT, SoundSource.PLAYERS, 1.0f, 0.7f);

        // Sends 8 cloud puffs spread 0.3/0.5/0.3 around the lower body.
        level.sendParticles(ParticleTypes.CLOUD,
                target.getX(), target.getY() + 0.5, target.getZ(),
                8, 0.3, 0.5, 0.3, 0.02);

        // Mark this entity as uppercutted so we can stun it on landing
        UPPERCUTTED_ENTITIES.add(target.getId());
    }

    /**
     * Applies a brief stun to an uppercutted entity that has landed.
     */
    public static void applyLandingStun(LivingEntity entity) {
        // Slowness 255 = complete immobilization
        // Weakness 255: damage is heavily reduced
        // Nausea: visual disorientation
        MaceStunConfig config = MaceStunConfig.get();
        entity.addEffect(new MobEffectInstance(MobEffects.SLOWNESS,   config.uppercutLandingStunTicks, 254, false, false, true));
        // The flags mean not ambient, no particles, icon shown. Amplifier 254 is level 255.
        entity.addEffect(new MobEffectInstance(MobEffects.WEAKNESS,   config.uppercutLandingStunTicks, 254, false, false, true));
        // Nausea lasts twice as long by default, 40 ticks against 20, at level I.
        entity.addEffect(new MobEffectInstance(MobEffects.NAUSEA,     config.uppercutLandingNauseaTicks, 0, false, false, true));
    }
}
