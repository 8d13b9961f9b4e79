// Stand-in for Minecraft's SingleQuadParticle: a sprite quad with size, colour and alpha.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public abstract class SingleQuadParticle extends Particle {
    /**
     * This is fixed at 0.1 here, where Minecraft picks each quad's size at random between 0.1 and
     * 0.2.
     */
    protected float quadSize = 0.1F;
    protected float rCol = 1.0F;
    protected float gCol = 1.0F;
    protected float bCol = 1.0F;
    protected float alpha = 1.0F;
    protected TextureAtlasSprite sprite;

    protected SingleQuadParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd,
                                 TextureAtlasSprite sprite) {
        super(level, x, y, z, xd, yd, zd);
        this.sprite = sprite;
    }

    public void setSpriteFromAge(SpriteSet sprites) {
        if (isAlive()) {
            sprite = sprites.get(age, lifetime);
        }
    }

    protected abstract Layer getLayer();

    public enum Layer {
        OPAQUE, TRANSLUCENT
    }
}
