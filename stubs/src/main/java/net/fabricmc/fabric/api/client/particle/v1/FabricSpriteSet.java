// Stand-in for Fabric API's FabricSpriteSet.
package net.fabricmc.fabric.api.client.particle.v1;

import net.minecraft.client.particle.SpriteSet;

public interface FabricSpriteSet extends SpriteSet {
}
