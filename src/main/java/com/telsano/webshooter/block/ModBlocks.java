package com.telsano.webshooter.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.WebBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * The block registers from its static initializer when this class loads, as ModItems does.
 */
public class ModBlocks {
    public static final ResourceKey<Block> VENOM_WEB_KEY = ResourceKey.create(Registries.BLOCK,
            Identifier.fromNamespaceAndPath("web-shooter", "venom_web"));
    /**
     * The web that VenomCombat places: like the cobweb it has no collision and slows an entity
     * inside it.
     */
    public static final Block VENOM_WEB = Registry.register(BuiltInRegistries.BLOCK, VENOM_WEB_KEY,
            new WebBlock(BlockBehaviour.Properties.of().setId(VENOM_WEB_KEY).noCollision()));

    public static void initialize() {
        // Loading the class is enough: VENOM_WEB is registered above.
    }
}
