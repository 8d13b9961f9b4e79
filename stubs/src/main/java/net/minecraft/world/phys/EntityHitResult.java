// Stand-in for Minecraft's EntityHitResult (only passed through by the attack callback).
package net.minecraft.world.phys;

public class EntityHitResult {
}
