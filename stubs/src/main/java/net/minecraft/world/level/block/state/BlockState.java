// Stand-in for Minecraft's BlockState: one state per block.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public record BlockState(Block block, float destroySpeed, boolean hasBlockEntity) {

    public boolean is(Block other) {
        return block == other;
    }

    public boolean isAir() {
        return block == Blocks.AIR;
    }

    public boolean liquid() {
        return block == Blocks.WATER;
    }

    /**
     * Counts END_PORTAL as blocking motion here, unlike Minecraft, where end portals have no
     * collision.
     */
    public boolean blocksMotion() {
        return !isAir() && !liquid();
    }

    public float getDestroySpeed(BlockGetter level, BlockPos pos) {
        return destroySpeed;
    }
}
