/*
 * Client-side half of the stun effect. A network receiver records stunned entity ids with a tick
 * count in STUNNED_ENTITIES. An end-of-tick handler counts each entry down and spawns yellow
 * StunParticle instances around the entity until the count runs out or the entity is gone. The
 * Factory is registered for MaceStunMod.STUN_PARTICLE, so the level.addParticle calls resolve to
 * StunParticle. A pause-menu button opens the config screen while the config allows it.
 */
package com.nortevel.macestun;

import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.particle.v1.ParticleProviderRegistry;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SingleQuadParticle;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

public class MaceStunModClient implements ClientModInitializer {

    /**
     * One generator is shared by the tick handler and every StunParticle constructor for
     * positions, speeds, sizes, colours and lifetimes.
     */
    private static final Random RANDOM = new Random();

    // entityId -> remainingTicks
    private static final Map<Integer, Integer> STUNNED_ENTITIES = new ConcurrentHashMap<>();

    @Override
    public void onInitializeClient() {
        // Register particle factory
        ParticleProviderRegistry.getInstance().register(
                MaceStunMod.STUN_PARTICLE,
                StunParticle.Factory::new
        );

        // Handle stun packet from server
        ClientPlayNetworking.registerGlobalReceiver(
                StunParticlePayload.ID,
                (payload, context) -> {
                    int entityId = payload.entityId();
                    int duration = payload.durationTicks();

                    // Only the map write is handed to the client thread, which keeps it in order
                    // with the tick handler's iteration. A second packet for the same entity
                    // replaces its remaining count instead of adding to it.
                    context.client().execute(() ->
                            STUNNED_ENTITIES.put(entityId, duration)
                    );
                }
        );

        // Button on the pause menu that opens the config screen, while the setting allows it
        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            // The button is added after the pause screen builds its own widgets. It is 204 wide
            // and centred, since x is half the width minus 102, and it sits 28 above the bottom
            // edge. The pause screen is passed to the config screen's constructor.
            if (screen instanceof PauseScreen && MaceStunConfig.get().showPauseMenuButton) {
                Screens.getButtons(screen).add(Button.builder(Component.literal("Maces Are Better"),
                                button -> client.setScreen(new MaceStunConfigScreen(screen)))
                        .bounds(scaledWidth / 2 - 102, scaledHeight - 28, 204, 20).build());
            }
        });

        // Spawn particles each client tick for stunned entities
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            ClientLevel level = client.level;
            // While no level is loaded the handler returns before touching the map, so counts do
            // not tick down.
            if (level == null || STUNNED_ENTITIES.isEmpty()) return;

            Iterator<Map.Entry<Integer, Integer>> it = STUNNED_ENTITIES.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Integer, Integer> entry = it.next();
                // The count is decremented before use. A duration of 20 gives particles on
                // remaining 19 down to 1, and the entry is dropped on the twentieth tick. A
                // duration of 1 or less is dropped at once without particles.
                int remaining = entry.getValue() - 1;

                if (remaining <= 0) {
                    it.remove();
                    continue;
                }
                entry.setValue(remaining);

                // Entities that are not loaded on this client, or are dead, are dropped even with
                // ticks left.
                Entity entity = level.getEntity(entry.getKey());
                if (entity == null || !entity.isAlive()) {
                    it.remove();
                    continue;
                }

                // Spawn particles on a ring above entity head
                double ex = entity.getX();
                double ey = entity.getY() + entity.getBbHeight() + 0.5;
                double ez = entity.getZ();

                int particlesPerTick = 3;
                for (int i = 0; i < particlesPerTick; i++) {
                    // Each tick, three particles land at random angles on a ring of radius 0.5 to
                    // 0.7, half a block above the bounding box, and rise at 0.01 to 0.03 per tick.
                    double angle = RANDOM.nextDouble() * 2 * Math.PI;
                    double radius = 0.5 + RANDOM.nextDouble() * 0.2;
                    double px = ex + Math.cos(angle) * radius;
                    double pz = ez + Math.sin(angle) * radius;
                    double vy = 0.01 + RANDOM.nextDouble() * 0.02;

                    level.addParticle(
                            MaceStunMod.STUN_PARTICLE,
                            px, ey, pz,
                            0, vy, 0
                    );
                }

                // Spawn a few random sparkles every 5 ticks near the entity
                if (remaining % 5 == 0) {
                    // Bursts happen when the remaining count is a multiple of 5, so a duration of
                    // 20 gives bursts at 15, 10 and 5. Each sparkle is offset up to half a block
                    // horizontally and 0.15 vertically.
                    for (int i = 0; i < 4; i++) {
                        double px = ex + (RANDOM.nextDouble() - 0.5) * 1.0;
                        double py = ey + (RANDOM.nextDouble() - 0.5) * 0.3;
                        double pz = ez + (RANDOM.nextDouble() - 0.5) * 1.0;
                        double vx = (RANDOM.nextDouble() - 0.5) * 0.03;
                        double vy = 0.02;
                        double vz = (RANDOM.nextDouble() - 0.5) * 0.03;
                        level.addParticle(
                                MaceStunMod.STUN_PARTICLE,
                                px, py, pz,
                                vx, vy, vz
                        );
                    }
                }
            }
        });
    }

    // ─────────────────────────────────────────────
    // Custom stun particle
    // ─────────────────────────────────────────────
    public static class StunParticle extends SingleQuadParticle {

        private final SpriteSet spriteSet;

        protected StunParticle(ClientLevel level, double x, double y, double z,
                               double vx, double vy, double vz, SpriteSet spriteSet) {
            // The first sprite frame is passed here, and setSpriteFromAge then picks the frame for
            // the current age.
            super(level, x, y, z, vx, vy, vz, spriteSet.get(0, 1));
            this.spriteSet = spriteSet;
            this.lifetime = 10 + RANDOM.nextInt(10); // 10-19 ticks
            this.quadSize = 0.12f + RANDOM.nextFloat() * 0.08f;
            // Velocity stays constant because tick adds it directly and never calls the base tick,
            // so no gravity or drag applies.
            this.xd = vx;
            this.yd = vy;
            this.zd = vz;
            this.hasPhysics = false;

            // Yellow color with slight random variation
            this.rCol = 1.0f;
            this.gCol = 0.85f + RANDOM.nextFloat() * 0.15f; // 0.85-1.0
            this.bCol = 0.1f + RANDOM.nextFloat() * 0.2f;   // 0.1-0.3
            this.alpha = 1.0f;

            this.setSpriteFromAge(spriteSet);
        }

        @Override
        public void tick() {
            // The previous position is stored before moving so rendering can interpolate between
            // ticks.
            this.xo = this.x;
            this.yo = this.y;
            this.zo = this.z;

            // age is compared before it is incremented. With a lifetime of 10, the particle moves
            // for ten ticks with age 1 to 10 and is removed on the eleventh.
            if (this.age++ >= this.lifetime) {
                this.remove();
                return;
            }

            // Fade out towards end of life
            float progress = (float) this.age / this.lifetime;
            // At progress 0.8 alpha is 0.5, and it reaches 0 when age equals lifetime.
            if (progress > 0.6f) {
                this.alpha = 1.0f - ((progress - 0.6f) / 0.4f);
            }

            // Slight wobble motion
            this.x += this.xd + Math.sin(this.age * 0.5) * 0.005;
            this.y += this.yd;
            this.z += this.zd + Math.cos(this.age * 0.5) * 0.005;

            // Pulse size and shrink slightly as it ages
            this.quadSize = (0.12f + (float) Math.sin(this.age * 0.4) * 0.04f) * (1.0f - progress * 0.3f);

            this.setSpriteFromAge(spriteSet);
        }

        @Override
        protected Layer getLayer() {
            return Layer.TRANSLUCENT;
        }

        public static class Factory implements ParticleProvider<SimpleParticleType> {
            private final SpriteSet spriteSet;

            public Factory(SpriteSet spriteSet) {
                this.spriteSet = spriteSet;
            }

            @Override
            public Particle createParticle(SimpleParticleType type, ClientLevel level,
                                           double x, double y, double z,
                                           double vx, double vy, double vz,
                                           RandomSource random) {
                // The particle type and the given random source are ignored, and randomness comes
                // from the shared RANDOM.
                return new StunParticle(level, x, y, z, vx, vy, vz, spriteSet);
            }
        }

        // Full brightness regardless of surrounding light
        @Override
        protected int getLightCoords(float partialTick) {
            return 0xF000F0;
        }
    }
}
