// Stand-in for Fabric Loader: reads each fabric.mod.json on the classpath and runs its entrypoints, main first.
package net.fabricmc.loader.impl;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

public final class FabricLoaderImpl implements FabricLoader {
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();
    private boolean launched;

    /** The game directory: the system property fabric.gameDir, else the working directory. */
    public Path getGameDir() {
        return Path.of(System.getProperty("fabric.gameDir", "."));
    }

    @Override
    public Path getConfigDir() {
        return getGameDir().resolve("config");
    }

    /** Creates and runs every mod's main entrypoints, then its client ones; once per game. */
    public synchronized void launch() throws ReflectiveOperationException {
        if (launched) {
            return;
        }
        launched = true;
        for (Object entrypoint : entrypoints("main")) {
            ((ModInitializer) entrypoint).onInitialize();
        }
        for (Object entrypoint : entrypoints("client")) {
            ((ClientModInitializer) entrypoint).onInitializeClient();
        }
    }

    private static List<Object> entrypoints(String kind) throws ReflectiveOperationException {
        List<Object> created = new ArrayList<>();
        for (JsonObject mod : mods()) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints != null && entrypoints.has(kind)) {
                for (JsonElement name : entrypoints.getAsJsonArray(kind)) {
                    // Each name must be a class with a public no-argument constructor. Fabric
                    // Loader also accepts method or field references and adapter objects, which
                    // fail here.
                    created.add(Class.forName(name.getAsString()).getConstructor().newInstance());
                }
            }
        }
        return created;
    }

    /** The mixin configs every mod names. */
    public static List<String> mixinConfigs() {
        List<String> configs = new ArrayList<>();
        for (JsonObject mod : mods()) {
            if (mod.has("mixins")) {
                mod.getAsJsonArray("mixins").forEach(config -> configs.add(config.getAsString()));
            }
        }
        return configs;
    }

    private static List<JsonObject> mods() {
        List<JsonObject> mods = new ArrayList<>();
        try {
            // A mod here is any fabric.mod.json the system class loader finds, taken in its order,
            // with none of Fabric Loader's id, version or dependency checks.
            for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mods.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return mods;
    }
}
