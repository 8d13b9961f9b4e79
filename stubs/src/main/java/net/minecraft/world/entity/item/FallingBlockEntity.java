// Stand-in for Minecraft's FallingBlockEntity: a block taken out of the world that flies and lands again.
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class FallingBlockEntity extends Entity {
    private final BlockState blockState;
    public boolean dropItem = true;

    private FallingBlockEntity(Level level, BlockState blockState) {
        super(EntityType.FALLING_BLOCK, level);
        this.blockState = blockState;
    }

    public static FallingBlockEntity fall(Level level, BlockPos pos, BlockState state) {
        FallingBlockEntity entity = new FallingBlockEntity(level, state);
        entity.setPos(pos.x() + 0.5, pos.y(), pos.z() + 0.5);
        level.setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
        level.addFreshEntity(entity);
        return entity;
    }

    public BlockState getBlockState() {
        return blockState;
    }

    /** Falling blocks hurt no one in the stand-in. */
    public void setHurtsEntities(float fallDamagePerDistance, int fallDamageMax) {
    }

    /** Once on the ground the block is placed back where it stands, if that spot is free. */
    @Override
    public void tick() {
        super.tick();
        if (onGround()) {
            if (level().getBlockState(blockPosition()).isAir()) {
                level().setBlockAndUpdate(blockPosition(), blockState);
            }
            discard();
        }
    }
}
