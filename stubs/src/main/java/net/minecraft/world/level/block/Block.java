// Stand-in for Minecraft's Block: hardness (negative = unbreakable) and whether it holds a block entity.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final BlockState defaultState;

    public Block(float destroySpeed, boolean hasBlockEntity) {
        this.defaultState = new BlockState(this, destroySpeed, hasBlockEntity);
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }
}
