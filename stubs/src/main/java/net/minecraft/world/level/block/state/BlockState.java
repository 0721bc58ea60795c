// Stand-in for Minecraft (stubs/): a block placed in the world.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public record BlockState(Block getBlock) {
    public boolean is(Block block) {
        return getBlock == block;
    }

    public boolean isAir() {
        // Only the air block counts here; Minecraft also treats cave air and void air as air.
        return getBlock == Blocks.AIR;
    }

    public float getDestroySpeed(Level level, BlockPos pos) {
        return getBlock.destroyTime;
    }
}
