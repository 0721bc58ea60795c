// Stand-in for Minecraft (stubs/): the game's items that the mod and the stand-in world use.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class Items {
    public static final Item AIR = register("air", new Item.Properties());
    public static final Item STONE = register(Blocks.STONE, "stone");
    public static final Item BEDROCK = register(Blocks.BEDROCK, "bedrock");
    public static final Item CHEST = register(Blocks.CHEST, "chest");
    public static final Item IRON_INGOT = register("iron_ingot", new Item.Properties());
    public static final Item IRON_NUGGET = register("iron_nugget", new Item.Properties());
    public static final Item REDSTONE = register("redstone", new Item.Properties());
    public static final Item STRING = register("string", new Item.Properties());
    /**
     * The wool, the glass panes and obsidian are plain items with no block in this stub, whereas
     * in Minecraft they are block items that place their blocks.
     */
    public static final Item RED_WOOL = register("red_wool", new Item.Properties());
    public static final Item BLUE_WOOL = register("blue_wool", new Item.Properties());
    public static final Item WHITE_STAINED_GLASS_PANE = register("white_stained_glass_pane", new Item.Properties());
    public static final Item GLASS_PANE = register("glass_pane", new Item.Properties());
    public static final Item LEATHER = register("leather", new Item.Properties());
    public static final Item SLIME_BALL = register("slime_ball", new Item.Properties());
    public static final Item OBSIDIAN = register("obsidian", new Item.Properties());
    public static final Item DIAMOND = register("diamond", new Item.Properties());
    public static final Item AMETHYST_SHARD = register("amethyst_shard", new Item.Properties());

    private Items() {
    }

    private static Item register(String name, Item.Properties properties) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.parse(name));
        return Registry.register(BuiltInRegistries.ITEM, key, new Item(properties.setId(key)));
    }

    private static Item register(Block block, String name) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.parse(name));
        return Registry.register(BuiltInRegistries.ITEM, key, new BlockItem(block, new Item.Properties().setId(key)));
    }
}
