/*
 * Generates the mod's crafting recipes at data-generation time. Fabric calls
 * onInitializeDataGenerator, which adds RecipeGenerator to a new pack. The provider later receives
 * the pack output and a future of registry lookups. Its createRecipeProvider returns an anonymous
 * RecipeProvider whose buildRecipes writes each recipe to the exporter. Vanilla ingredients are
 * fetched by id through vanillaItem, while results and some ingredients are the static items held
 * in ModItems.
 */
package com.telsano.webshooter.client;

import com.telsano.webshooter.item.ModItems;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.fabric.api.datagen.v1.FabricPackOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricRecipeProvider;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.data.recipes.ShapelessRecipeBuilder;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public class WebShooterDataGenerator implements DataGeneratorEntrypoint {
    /**
     * Looks up a vanilla item in the built-in item registry by its path under the minecraft
     * namespace, so "iron_ingot" resolves to minecraft:iron_ingot.
     */
    private static Item vanillaItem(String id) {
        return BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("minecraft", id));
    }

    @Override
    public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {
        // All recipes go into this one pack. The constructor reference lets Fabric build the
        // provider with the pack output and registry future it supplies.
        FabricDataGenerator.Pack pack = fabricDataGenerator.createPack();
        pack.addProvider(RecipeGenerator::new);
    }

    private static class RecipeGenerator extends FabricRecipeProvider {
        public RecipeGenerator(FabricPackOutput output, CompletableFuture<HolderLookup.Provider> registriesFuture) {
            super(output, registriesFuture);
        }

        /**
         * Called once the registry lookup is available. The returned provider resolves items
         * through that lookup and sends every finished recipe to exporter.
         */
        @Override
        protected RecipeProvider createRecipeProvider(HolderLookup.Provider registryLookup, RecipeOutput exporter) {
            return new RecipeProvider(registryLookup, exporter) {
                @Override
                public void buildRecipes() {
                    // The builders need the item registry lookup to turn Item instances into
                    // ingredients. lookupOrThrow fails outright if the item registry is absent
                    // rather than returning null.
                    HolderLookup.RegistryLookup<Item> itemLookup = registries.lookupOrThrow(Registries.ITEM);

                    Item iron = vanillaItem("iron_ingot");
                    Item redstone = vanillaItem("redstone");
                    Item string = vanillaItem("string");
                    Item redWool = vanillaItem("red_wool");
                    Item blueWool = vanillaItem("blue_wool");
                    Item whiteStainedGlassPane = vanillaItem("white_stained_glass_pane");
                    Item ironNugget = vanillaItem("iron_nugget");
                    Item glassPane = vanillaItem("glass_pane");
                    Item leather = vanillaItem("leather");
                    Item slimeBall = vanillaItem("slime_ball");

                    // The glove takes five red wool around a redstone center, with leather, an
                    // iron ingot and leather on the bottom row (5 wool, 1 redstone, 2 leather, 1
                    // iron). The has-iron criterion unlocks it in the recipe book. The string
                    // passed to save is the recipe id, so each id here must differ from the
                    // others.
                    ShapedRecipeBuilder
                            .shaped(itemLookup, RecipeCategory.COMBAT, ModItems.WEB_GLOVE)
                            .pattern("WWW")
                            .pattern("WRW")
                            .pattern("LIL")
                            .define('R', redstone)
                            .define('L', leather)
                            .define('I', iron)
                            .define('W', redWool)
                            .unlockedBy(getHasName(iron), has(iron))
                            .save(exporter, "web_glove");

                    // The cartridge takes six iron nuggets, one redstone at the top center and two
                    // string down the middle column, and unlocks once the player has string.
                    ShapedRecipeBuilder
                            .shaped(itemLookup, RecipeCategory.TOOLS, ModItems.WEB_FLUID_CARTRIDGE)
                            .pattern("IRI")
                            .pattern("ISI")
                            .pattern("ISI")
                            .define('R', redstone)
                            .define('S', string)
                            .define('I', ironNugget)
                            .unlockedBy(getHasName(string), has(string))
                            .save(exporter, "web_fluid_cartridge");

                    // This recipe is shapeless, so the glove and one cartridge may sit in any
                    // slots. Combining them yields the web shooter, which unlocks by owning a
                    // glove.
                    ShapelessRecipeBuilder
                            .shapeless(itemLookup, RecipeCategory.TOOLS, ModItems.WEB_SHOOTER)
                            .requires(ModItems.WEB_GLOVE)
                            .requires(ModItems.WEB_FLUID_CARTRIDGE)
                            .unlockedBy(getHasName(ModItems.WEB_GLOVE), has(ModItems.WEB_GLOVE))
                            .save(exporter, "web_shooter");

                    // The helmet has four white stained glass panes flanking a red wool column,
                    // over a full red wool bottom row (4 panes, 5 wool).
                    ShapedRecipeBuilder
                            .shaped(itemLookup, RecipeCategory.COMBAT, ModItems.SPIDER_SUIT_HELMET)
                            .pattern("GRG")
                            .pattern("GRG")
                            .pattern("RRR")
                            .define('G', whiteStainedGlassPane)
                            .define('R', redWool)
                            .unlockedBy(getHasName(redWool), has(redWool))
                            .save(exporter, "spider_suit_helmet");

                    // The chestplate takes 2 red wool, 4 string, 1 iron ingot and 2 blue wool.
                    ShapedRecipeBuilder
                            .shaped(itemLookup, RecipeCategory.COMBAT, ModItems.SPIDER_SUIT)
                            .pattern("RSR")
                            .pattern("SIS")
                            .pattern("BSB")
                            .define('R', redWool)
                            .define('S', string)
                            .define('I', iron)
                            .define('B', blueWool)
                            .unlockedBy(getHasName(iron), has(iron))
                            .save(exporter, "spider_suit");

                    // Spaces are empty slots, so the leggings take 4 blue wool, 1 iron ingot and 2
                    // red wool in a trouser shape.
                    ShapedRecipeBuilder
                            .shaped(itemLookup, RecipeCategory.COMBAT, ModItems.SPIDER_SUIT_LEGGINGS)
                            .pattern("BIB")
                            .pattern("B B")
                            .pattern("R R")
                            .define('B', blueWool)
                            .define('R', redWool)
                            .define('I', iron)
                            .unlockedBy(getHasName(iron), has(iron))
                            .save(exporter, "spider_suit_leggings");

                    // Only two rows are given, so this recipe is 3 wide by 2 high and can be
                    // placed in the top or bottom two rows of the grid. It needs 2 red wool and 2
                    // iron ingots.
                    ShapedRecipeBuilder
                            .shaped(itemLookup, RecipeCategory.COMBAT, ModItems.SPIDER_SUIT_BOOTS)
                            .pattern("R R")
                            .pattern("I I")
                            .define('R', redWool)
                            .define('I', iron)
                            .unlockedBy(getHasName(redWool), has(redWool))
                            .save(exporter, "spider_suit_boots");

                    // The bell takes a row of three obsidian over iron ingots framing string and
                    // an iron nugget (3 obsidian, 4 iron, 1 string, 1 nugget). Obsidian is looked
                    // up inline because no local holds it.
                    ShapedRecipeBuilder
                            .shaped(itemLookup, RecipeCategory.TOOLS, ModItems.ANTI_SYMBIOTE_BELL)
                            .pattern("OOO")
                            .pattern("ISI")
                            .pattern("INI")
                            .define('O', vanillaItem("obsidian"))
                            .define('S', string)
                            .define('N', ironNugget)
                            .define('I', iron)
                            .unlockedBy(getHasName(iron), has(iron))
                            .save(exporter, "anti_symbiote_bell");

                    // The symbiote has obsidian corners, diamonds on the edges and an amethyst
                    // shard at the center (4, 4, 1). It unlocks by holding a diamond, which is
                    // looked up again for each use.
                    ShapedRecipeBuilder
                            .shaped(itemLookup, RecipeCategory.MISC, ModItems.SYMBIOTE)
                            .pattern("ODO")
                            .pattern("DAD")
                            .pattern("ODO")
                            .define('O', vanillaItem("obsidian"))
                            .define('D', vanillaItem("diamond"))
                            .define('A', vanillaItem("amethyst_shard"))
                            .unlockedBy(getHasName(vanillaItem("diamond")), has(vanillaItem("diamond")))
                            .save(exporter, "symbiote");
                }
            };
        }

        /**
         * This is the label the data generator reports this provider under.
         */
        @Override
        public String getName() {
            return "Web Shooter Recipes";
        }
    }
}
