// Stand-in for Minecraft's ServerLevel: ticks its entities and keeps the particles it was asked to send.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    /** Host: every particle type sendParticles was asked for, in order. */
    public final List<ParticleOptions> particles = new ArrayList<>();

    public ServerLevel(MinecraftServer server, long seed) {
        super(server.registryAccess(), RandomSource.create(seed), false);
    }

    public List<ServerPlayer> players() {
        return entities.stream().filter(e -> e instanceof ServerPlayer).map(e -> (ServerPlayer) e).toList();
    }

    /** Returns how many players were sent the particles. */
    public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count,
                                                        double dx, double dy, double dz, double speed) {
        particles.add(particle);
        return players().size();
    }

    public void tick() {
        for (Entity entity : List.copyOf(entities)) {
            if (entity.isAlive()) {
                entity.tick();
            }
        }
        entities.removeIf(entity -> !entity.isAlive());
    }
}
