/*
 * Clears uppercut tracking for living entities once they land. After every server tick, an entity
 * whose id is in MaceUppercutHandler's set and which is on the ground is removed from that set and
 * given the landing stun. A real fall, with fall distance over 0.5, also spawns cloud particles.
 * Reaching the ground with zero fall distance gives the stun without them.
 */
package com.nortevel.macestun.mixin;

import com.nortevel.macestun.MaceUppercutHandler;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntity.class)
public class UppercutLandingMixin {

    @Inject(method = "tick", at = @At("TAIL"))
    private void checkUppercutLanding(CallbackInfo ci) {
        LivingEntity self = (LivingEntity) (Object) this;
        if (self.level().isClientSide()) return;

        // Tracking is keyed by the numeric entity id, not the UUID.
        int entityId = self.getId();
        if (!MaceUppercutHandler.UPPERCUTTED_ENTITIES.contains(entityId)) return;

        // Check if entity has landed after a fall
        if (self.onGround() && self.fallDistance > 0.5) {
            MaceUppercutHandler.UPPERCUTTED_ENTITIES.remove(entityId);
            MaceUppercutHandler.applyLandingStun(self);

            // Landing particle effect
            if (self.level() instanceof ServerLevel serverLevel) {
                serverLevel.sendParticles(ParticleTypes.CLOUD,
                        self.getX(), self.getY(), self.getZ(),
                        10, 0.5, 0.2, 0.5, 0.05);
            }
        }

        // Entity is on ground with no fall distance: stop tracking and apply the stun
        if (self.onGround() && self.fallDistance == 0) {
            MaceUppercutHandler.UPPERCUTTED_ENTITIES.remove(entityId);
            MaceUppercutHandler.applyLandingStun(self);
        }
    }
}
