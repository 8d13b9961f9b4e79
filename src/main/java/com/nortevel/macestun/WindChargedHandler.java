/*
 * Implements the Wind Charged mace ability on the server. getLevel reads the enchantment level
 * from a stack. launchPlayer, called with that level, throws the player straight up, plays sound
 * and particles, flings some ground blocks around them as falling block entities, and starts the
 * mace cooldown. Each launched player's UUID goes into a shared set, so a fall-damage hook can
 * cancel their next fall damage and drop the entry.
 */
package com.nortevel.macestun;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class WindChargedHandler {

    /**
     * Shared with FallDamageMixin: a launch adds the UUID and the player's next fall damage
     * removes it, so two launches before landing still leave one entry.
     */
    public static final Set<UUID> LAUNCHED_PLAYERS = new HashSet<>();

    public static int getLevel(ServerLevel level, ItemStack stack) {
        // Yields 0 when config disables the feature or the enchantment is absent from the level's
        // registry, so callers can treat any non-positive level as not enchanted.
        if (!MaceStunConfig.get().windChargedEnabled) return 0;
        Optional<Holder.Reference<Enchantment>> entry =
                level.registryAccess()
                        .lookupOrThrow(Registries.ENCHANTMENT)
                        .get(ModEnchantments.WIND_CHARGED);
        if (entry.isEmpty()) return 0;
        return EnchantmentHelper.getItemEnchantmentLevel(entry.get(), stack);
    }

    public static void launchPlayer(ServerLevel level, ServerPlayer player,
                                     ItemStack maceStack, int enchantLevel) {
        // Returning before any effect means a use during cooldown produces no sound, particles or
        // motion.
        if (player.getCooldowns().isOnCooldown(maceStack)) return;

        // Calculate launch velocity based on enchantment level
        MaceStunConfig config = MaceStunConfig.get();
        // Example: with windHeightBase 4 and windHeightPerLevel 2, level 3 gives targetHeight 10
        // and velocity sqrt(1.6) ≈ 1.26 per tick.
        int targetHeight = config.windHeightBase + (enchantLevel * config.windHeightPerLevel);
        // v = sqrt(2 * gravity * height) — gravity ~0.08 in MC
        double velocity = Math.sqrt(0.16 * targetHeight);

        // Launch effects
        level.playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.GENERIC_EXPLODE, SoundSource.PLAYERS, 0.8F, 1.2F);

        // Wind burst particles
        level.sendParticles(ParticleTypes.CLOUD,
                player.getX(), player.getY() + 0.1, player.getZ(),
                20, 0.8, 0.2, 0.8, 0.05);
        level.sendParticles(ParticleTypes.CAMPFIRE_COSY_SMOKE,
                player.getX(), player.getY(), player.getZ(),
                10, 0.5, 0.1, 0.5, 0.02);

        // Apply upward velocity
        player.setDeltaMovement(0, velocity, 0);
        // The client drives its own player's movement, so the new velocity is also pushed to it
        // with an explicit motion packet.
        player.hurtMarked = true;
        player.connection.send(new ClientboundSetEntityMotionPacket(player));

        // Track launched player for fall damage negation
        LAUNCHED_PLAYERS.add(player.getUUID());

        // Launch blocks beneath the player
        launchNearbyBlocks(level, player, enchantLevel);

        // Cooldown (60 ticks by default), only set after a launch succeeds
        player.getCooldowns().addCooldown(maceStack, config.windCooldownTicks);
    }

    /**
     * Radius is 1 + level/2 and the cap is 3 + 2·level. Level 1 gives radius 1, which covers the
     * centre and four side columns because the corners fail the distance test, with at most 5
     * blocks. Level 2 gives radius 2 and at most 7.
     */
    private static void launchNearbyBlocks(ServerLevel level, ServerPlayer player, int enchantLevel) {
        BlockPos center = player.blockPosition().below();
        int radius = 1 + (enchantLevel / 2);
        int blockCount = 0;
        int maxBlocks = 3 + (enchantLevel * 2);

        for (int dx = -radius; dx <= radius && blockCount < maxBlocks; dx++) {
            for (int dz = -radius; dz <= radius && blockCount < maxBlocks; dz++) {
                if (dx * dx + dz * dz > radius * radius) continue;
                // Each column inside the disc is kept with 40% chance.
                if (level.getRandom().nextFloat() > 0.4F) continue;

                BlockPos pos = center.offset(dx, 0, dz);
                BlockPos groundPos = null;

                // Scans from the player's feet level down two rows and takes the highest block
                // that is solid, has no block entity, isn't bedrock and is breakable; unbreakable
                // blocks report a negative destroy speed.
                for (int dy = 1; dy >= -1; dy--) {
                    BlockPos check = pos.offset(0, dy, 0);
                    BlockState state = level.getBlockState(check);
                    if (!state.isAir() && !state.liquid()
                            && !state.hasBlockEntity()
                            && !state.is(Blocks.BEDROCK)
                            && state.getDestroySpeed(level, check) >= 0) {
                        groundPos = check;
                        break;
                    }
                }

                if (groundPos == null) continue;

                BlockState state = level.getBlockState(groundPos);
                // Replaces the block in the world with a falling block entity carrying its state.
                FallingBlockEntity fallingBlock = FallingBlockEntity.fall(level, groundPos, state);

                // Random upward force, small random horizontal scatter
                double upVel = 0.3 + level.getRandom().nextDouble() * 0.3;
                double vx = (level.getRandom().nextDouble() - 0.5) * 0.15;
                double vz = (level.getRandom().nextDouble() - 0.5) * 0.15;
                fallingBlock.setDeltaMovement(vx, upVel, vz);
                fallingBlock.hurtMarked = true;
                blockCount++;
            }
        }
    }

}
