// Stand-in for Minecraft (stubs/): builds a set of recipes into an output.
package net.minecraft.data.recipes;

import net.minecraft.advancements.Criterion;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.ItemLike;

public abstract class RecipeProvider {
    protected final HolderLookup.Provider registries;

    /**
     * This stub ignores output, while the game's provider keeps it for saving.
     */
    protected RecipeProvider(HolderLookup.Provider registries, RecipeOutput output) {
        this.registries = registries;
    }

    public abstract void buildRecipes();

    protected static String getHasName(ItemLike item) {
        return "has_" + BuiltInRegistries.ITEM.getKey(item.asItem()).getPath();
    }

    protected Criterion has(ItemLike item) {
        return new Criterion(BuiltInRegistries.ITEM.getKey(item.asItem()));
    }
}
