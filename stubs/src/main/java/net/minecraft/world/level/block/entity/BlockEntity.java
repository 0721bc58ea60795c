// Stand-in for Minecraft (stubs/): the data a block keeps beside its state.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {
    public BlockEntity(BlockPos pos, BlockState state) {
    }
}
