// Stand-in for Minecraft (stubs/): the keys of the creative tabs the mod fills.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class CreativeModeTabs {
    private static final ResourceKey<Registry<CreativeModeTab>> REGISTRY = ResourceKey.createRegistryKey(Identifier.parse("creative_mode_tab"));
    public static final ResourceKey<CreativeModeTab> TOOLS_AND_UTILITIES = ResourceKey.create(REGISTRY, Identifier.parse("tools_and_utilities"));

    private CreativeModeTabs() {
    }
}
