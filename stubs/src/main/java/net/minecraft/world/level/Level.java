// Stand-in for Minecraft's Level: blocks in a map (air by default), entities, a seeded random, sounds played.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public abstract class Level implements BlockGetter {
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    private final DamageSources damageSources = new DamageSources();
    private final RegistryAccess registryAccess;
    private final RandomSource random;
    private final boolean clientSide;
    /** Host: every sound played, in order. */
    public final List<SoundEvent> sounds = new ArrayList<>();

    protected Level(RegistryAccess registryAccess, RandomSource random, boolean clientSide) {
        this.registryAccess = registryAccess;
        this.random = random;
        this.clientSide = clientSide;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public RandomSource getRandom() {
        return random;
    }

    public DamageSources damageSources() {
        return damageSources;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public void setBlockAndUpdate(BlockPos pos, BlockState state) {
        if (state.isAir()) {
            // No neighbour updates or drops follow, unlike Minecraft.
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
    }

    public void playSound(Entity except, double x, double y, double z, SoundEvent sound, SoundSource source,
                          float volume, float pitch) {
        sounds.add(sound);
    }

    public boolean addFreshEntity(Entity entity) {
        // Adds duplicates again, where Minecraft refuses an entity whose UUID is already loaded.
        return entities.add(entity);
    }

    public Entity getEntity(int id) {
        return entities.stream().filter(e -> e.getId() == id).findFirst().orElse(null);
    }

    /** Live entities standing inside the box, other than except, that pass the predicate. */
    public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> predicate) {
        // Only the entity's position point is tested, where Minecraft tests whether its bounding
        // box meets the box.
        return entities.stream().filter(e -> e != except && e.isAlive() && box.contains(e.getX(), e.getY(), e.getZ()))
                .filter(predicate).toList();
    }

    public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
    }
}
