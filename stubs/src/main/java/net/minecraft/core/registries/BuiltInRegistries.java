// Stand-in for Minecraft's BuiltInRegistries: the particle type registry the mod registers into.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;

public class BuiltInRegistries {
    public static final Registry<ParticleType<?>> PARTICLE_TYPE = new Registry<>(Registries.PARTICLE_TYPE, id -> null);
}
