// Stand-in for Minecraft (stubs/): a block placed in the world.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public record BlockState(Block getBlock) {
    public boolean is(Block block) {
        return getBlock == block;
    }

    public boolean isAir() {
        return getBlock == Blocks.AIR;
    }
}
