// Stand-in for Minecraft (stubs/): the game's registries, filled with the game's own entries by Bootstrap.
package net.minecraft.core.registries;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class BuiltInRegistries {
    public static final Registry<Block> BLOCK = new Registry<>(Registries.BLOCK);
    public static final Registry<Item> ITEM = new Registry<>(Registries.ITEM);
    public static final Registry<SoundEvent> SOUND_EVENT = new Registry<>(Registries.SOUND_EVENT);

    private BuiltInRegistries() {
    }

    /**
     * The lookup handed to data generation: the registries above by their keys.
     */
    public static final HolderLookup.Provider LOOKUP = new HolderLookup.Provider() {
        @Override
        @SuppressWarnings("unchecked")
        public <T> HolderLookup.RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
            for (Registry<?> registry : new Registry<?>[] {BLOCK, ITEM, SOUND_EVENT}) {
                if (registry.key().equals(key)) {
                    return (HolderLookup.RegistryLookup<T>) registry;
                }
            }
            throw new IllegalStateException("Missing registry " + key.identifier());
        }
    };
}
