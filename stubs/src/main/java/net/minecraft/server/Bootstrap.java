// Stand-in for Minecraft (stubs/): fills the registries with the game's own entries before any mod runs.
package net.minecraft.server;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

public final class Bootstrap {
    private Bootstrap() {
    }

    public static void bootStrap() {
        Blocks.AIR.defaultBlockState();
        Items.AIR.getDefaultMaxStackSize();
        SoundEvents.BELL_BLOCK.location();
    }
}
