// Stand-in for Fabric API's ParticleProviderRegistry: a provider per particle type; a pending provider gets the
// sprites named by assets/<namespace>/particles/<path>.json (a missing definition or texture is an error).
package net.fabricmc.fabric.api.client.particle.v1;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class ParticleProviderRegistry {
    private static final ParticleProviderRegistry INSTANCE = new ParticleProviderRegistry();
    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();

    public static ParticleProviderRegistry getInstance() {
        return INSTANCE;
    }

    public <T extends ParticleOptions> void register(ParticleType<T> type, ParticleProvider<T> provider) {
        providers.put(type, provider);
    }

    public <T extends ParticleOptions> void register(ParticleType<T> type, PendingParticleProvider<T> provider) {
        // Fabric API builds a pending provider only once the particle atlas has loaded, but this
        // stub builds it at once and reads the sprites straight from the classpath.
        register(type, provider.create(loadSprites(type)));
    }

    /** Host: the provider for a type, or null. */
    @SuppressWarnings("unchecked")
    public <T extends ParticleOptions> ParticleProvider<T> get(ParticleType<?> type) {
        return (ParticleProvider<T>) providers.get(type);
    }

    private static FabricSpriteSet loadSprites(ParticleType<?> type) {
        Identifier id = BuiltInRegistries.PARTICLE_TYPE.getKey(type);
        if (id == null) {
            throw new IllegalStateException("Particle type is not registered");
        }
        List<TextureAtlasSprite> sprites = new ArrayList<>();
        try (InputStream in = resource("assets/" + id.getNamespace() + "/particles/" + id.getPath() + ".json")) {
            for (JsonElement texture : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonArray("textures")) {
                Identifier name = Identifier.parse(texture.getAsString());
                try (InputStream png = resource("assets/" + name.getNamespace() + "/textures/particle/"
                        + name.getPath() + ".png")) {
                    BufferedImage image = ImageIO.read(png);
                    if (image == null) {
                        throw new IllegalStateException("Unreadable texture " + name);
                    }
                    sprites.add(new TextureAtlasSprite(name, image));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (sprites.isEmpty()) {
            throw new IllegalStateException("Particle " + id + " names no texture");
        }
        // Vanilla picks index age * (count - 1) / lifetime, while this stub clamps to the last
        // sprite and treats lifetime 0 as 1. With 3 sprites, age 20 and lifetime 10, that is 40 /
        // 10 = 4, clamped to 2.
        return (age, lifetime) -> sprites.get(Math.min(sprites.size() - 1, age * (sprites.size() - 1) / Math.max(1, lifetime)));
    }

    private static InputStream resource(String path) {
        InputStream in = ParticleProviderRegistry.class.getClassLoader().getResourceAsStream(path);
        if (in == null) {
            throw new IllegalStateException("Missing resource " + path);
        }
        return in;
    }

    public interface PendingParticleProvider<T extends ParticleOptions> {
        ParticleProvider<T> create(FabricSpriteSet sprites);
    }
}
