// Stand-in for Minecraft's TextureAtlasSprite: a loaded particle texture.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;

import net.minecraft.resources.Identifier;

public record TextureAtlasSprite(Identifier name, BufferedImage image) {
}
