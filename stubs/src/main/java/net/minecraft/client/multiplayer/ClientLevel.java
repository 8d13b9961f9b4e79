// Stand-in for Minecraft's ClientLevel: sees the integrated server's entities by id and builds particles.
package net.minecraft.client.multiplayer;

import net.fabricmc.fabric.api.client.particle.v1.ParticleProviderRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final ServerLevel server;

    public ClientLevel(ServerLevel server) {
        super(server.registryAccess(), RandomSource.create(0), true);
        this.server = server;
    }

    @Override
    public Entity getEntity(int id) {
        return server.getEntity(id);
    }

    @Override
    public void addParticle(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {
        ParticleProvider<ParticleOptions> provider = ParticleProviderRegistry.getInstance().get(options.getType());
        // A type with no provider throws in this stub, unlike Minecraft, whose particle engine
        // just makes no particle.
        if (provider == null) {
            throw new IllegalStateException("No particle provider for " + options.getType());
        }
        Particle particle = provider.createParticle(options, this, x, y, z, dx, dy, dz, getRandom());
        if (particle != null) {
            Minecraft.getInstance().particles.add(particle);
        }
    }
}
