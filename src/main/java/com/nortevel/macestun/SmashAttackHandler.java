/*
 * Reads the Smash Attack level from an item, returning 0 when the feature is off. launchBlocks
 * throws up the ground in a disc under the target as falling-block entities. Each column is kept
 * at random by distance from the centre. The highest solid block near the target's footing is then
 * found, vetted and converted. It gets damage, lift and an outward push that all grow with the
 * enchantment level.
 */
package com.nortevel.macestun;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class SmashAttackHandler {

    public static int getSmashAttackLevel(ServerLevel level, ItemStack stack) {
        if (!MaceStunConfig.get().smashAttackEnabled) return 0;
        Optional<Holder.Reference<Enchantment>> entry =
                level.registryAccess()
                        .lookupOrThrow(Registries.ENCHANTMENT)
                        .get(ModEnchantments.SMASH_ATTACK);
        if (entry.isEmpty()) return 0;
        return EnchantmentHelper.getItemEnchantmentLevel(entry.get(), stack);
    }

    public static void launchBlocks(ServerLevel level, LivingEntity target, int enchantLevel) {
        MaceStunConfig config = MaceStunConfig.get();
        // By default level 1 gives radius 4, level 3 gives radius 8.
        int radius = config.smashBaseRadius + enchantLevel * config.smashRadiusPerLevel;

        // The centre is the layer just under the target's feet, and each column search starts from
        // that height.
        BlockPos center = target.blockPosition().below();

        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                if (dx * dx + dz * dz > radius * radius) continue;

                // Outer blocks are launched with decreasing probability
                double distFactor = Math.sqrt(dx * dx + dz * dz) / radius;
                // Columns within 30% of the radius always launch. Farther out, a column is skipped
                // when the draw exceeds 1 minus 0.6 times distFactor, so 70% launch halfway out
                // and 40% at the rim.
                if (distFactor > 0.3 && level.getRandom().nextDouble() > (1.0 - distFactor * 0.6)) continue;

                // A column with no qualifying block among the seven heights searched is left
                // alone.
                BlockPos groundPos = findTopSolidBlock(level, center.offset(dx, 0, dz));
                if (groundPos == null) continue;

                BlockState state = level.getBlockState(groundPos);
                if (shouldSkipBlock(level, groundPos, state)) continue;

                // fall turns the block in the world into a moving falling-block entity carrying
                // its state.
                FallingBlockEntity fallingBlock = FallingBlockEntity.fall(level, groundPos, state);

                // Damage per block fallen is 2 + level by default, capped at 20 + 5 * level.
                fallingBlock.setHurtsEntities((float) (config.smashBlockDamageBase + config.smashBlockDamagePerLevel * enchantLevel), 20 + enchantLevel * 5);
                fallingBlock.dropItem = true;

                // Vertical speed is 0.5 + 0.2 per level by default, plus up to 0.3 at random.
                double upwardVelocity = config.smashLaunchVelocityBase + enchantLevel * config.smashLaunchVelocityPerLevel + level.getRandom().nextDouble() * 0.3;
                double spreadFactor = config.smashSpreadBase + enchantLevel * config.smashSpreadPerLevel;

                // Horizontal speed scales with the column's offset, so outer blocks fly outward
                // harder, jittered by a factor of 0.8 to 1.2.
                double vx = dx * spreadFactor * (0.8 + level.getRandom().nextDouble() * 0.4);
                double vz = dz * spreadFactor * (0.8 + level.getRandom().nextDouble() * 0.4);

                fallingBlock.setDeltaMovement(vx, upwardVelocity, vz);
                // hurtMarked flags the entity so its new motion is sent to clients.
                fallingBlock.hurtMarked = true;
            }
        }
    }

    private static BlockPos findTopSolidBlock(ServerLevel level, BlockPos searchPos) {
        // Scans from 3 above down to 3 below and returns the first match, which is the highest
        // breakable block that is not air or liquid.
        for (int dy = 3; dy >= -3; dy--) {
            BlockPos pos = searchPos.offset(0, dy, 0);
            BlockState state = level.getBlockState(pos);
            if (!state.isAir() && !state.liquid() && state.getDestroySpeed(level, pos) >= 0.0f) {
                return pos;
            }
        }
        return null;
    }

    private static boolean shouldSkipBlock(ServerLevel level, BlockPos pos, BlockState state) {
        if (state.isAir()) return true;
        if (state.liquid()) return true;
        if (state.is(Blocks.BEDROCK)) return true;
        if (state.is(Blocks.END_PORTAL_FRAME)) return true;
        if (state.is(Blocks.END_PORTAL)) return true;
        if (state.is(Blocks.SPAWNER)) return true;
        // Any block with a block entity is refused, along with the listed blocks and anything
        // unbreakable.
        if (state.hasBlockEntity()) return true;
        if (state.getDestroySpeed(level, pos) < 0.0f) return true;
        return false;
    }
}
