// Stand-in for Minecraft's Blocks: the blocks in play.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block AIR = new Block(0.0F, false);
    public static final Block STONE = new Block(1.5F, false);
    public static final Block DIRT = new Block(0.5F, false);
    public static final Block WATER = new Block(100.0F, false);
    public static final Block BEDROCK = new Block(-1.0F, false);
    public static final Block END_PORTAL_FRAME = new Block(-1.0F, false);
    public static final Block END_PORTAL = new Block(-1.0F, true);
    public static final Block SPAWNER = new Block(5.0F, true);
}
