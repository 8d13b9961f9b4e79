// Stand-in for Minecraft's Registry: entries by id; a data-driven registry reads an entry the first time it is asked for.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, T> byId = new HashMap<>();
    private final Function<Identifier, T> loader;

    /** loader gives the entry for an id not registered yet, or null when there is none. */
    public Registry(ResourceKey<? extends Registry<T>> key, Function<Identifier, T> loader) {
        this.key = key;
        this.loader = loader;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    public static <T> T register(Registry<? super T> registry, Identifier id, T value) {
        if (registry.byId.putIfAbsent(id, value) != null) {
            throw new IllegalStateException("Duplicate registration " + id);
        }
        return value;
    }

    public Optional<Holder.Reference<T>> get(ResourceKey<T> entry) {
        T value = byId.computeIfAbsent(entry.location(), loader);
        return value == null ? Optional.empty() : Optional.of(new Holder.Reference<>(entry, value));
    }

    public Identifier getKey(T value) {
        return byId.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey)
                .findFirst().orElse(null);
    }
}
