// Stand-in for Minecraft (stubs/): a registry of entries by id; an id can be registered once.
package net.minecraft.core;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

import java.util.LinkedHashMap;
import java.util.Map;

public class Registry<T> implements HolderLookup.RegistryLookup<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, T> entries = new LinkedHashMap<>();
    private final Map<T, Identifier> ids = new LinkedHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    /**
     * This stub never freezes and lets one value be registered under a second id, both of which
     * the game refuses.
     */
    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        if (registry.entries.containsKey(id)) {
            throw new IllegalStateException("Duplicate id " + id + " in " + registry.key.identifier());
        }
        registry.entries.put(id, value);
        registry.ids.put(value, id);
        return value;
    }

    public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        return register(registry, key.identifier(), value);
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    public T getValue(Identifier id) {
        return entries.get(id);
    }

    public Identifier getKey(T value) {
        return ids.get(value);
    }
}
