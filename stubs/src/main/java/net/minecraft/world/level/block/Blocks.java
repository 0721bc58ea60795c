// Stand-in for Minecraft (stubs/): the game's blocks that the mod and the stand-in world use.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    public static final Block AIR = register("air", new Block(BlockBehaviour.Properties.of().noCollision()));
    public static final Block STONE = register("stone", new Block(BlockBehaviour.Properties.of()));
    public static final Block BEDROCK = register("bedrock", new Block(BlockBehaviour.Properties.of().strength(-1.0F)));
    /**
     * A plain block in this stub, without the shape and behaviour of Minecraft's piston head.
     */
    public static final Block PISTON_HEAD = register("piston_head", new Block(BlockBehaviour.Properties.of()));
    public static final Block COBWEB = register("cobweb", new WebBlock(BlockBehaviour.Properties.of().noCollision()));
    public static final Block CHEST = register("chest", new ChestBlock(BlockBehaviour.Properties.of()));

    private Blocks() {
    }

    private static Block register(String name, Block block) {
        return Registry.register(BuiltInRegistries.BLOCK, Identifier.parse(name), block);
    }
}
