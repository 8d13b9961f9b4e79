// Stand-in for Minecraft's Enchantment: read from its data file data/<namespace>/enchantment/<path>.json.
package net.minecraft.world.item.enchantment;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.Identifier;

public record Enchantment(int maxLevel) {

    /** The enchantment whose data file is on the classpath, or null when there is none. */
    public static Enchantment load(Identifier id) {
        String path = "data/" + id.getNamespace() + "/enchantment/" + id.getPath() + ".json";
        try (InputStream in = Enchantment.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) {
                return null;
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                return new Enchantment(json.get("max_level").getAsInt());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
