// Stand-in for Minecraft's Items: the items in play.
package net.minecraft.world.item;

public class Items {
    public static final Item AIR = new Item(0.0F);
    public static final Item MACE = new MaceItem();
    public static final Item SHIELD = new ShieldItem();
}
