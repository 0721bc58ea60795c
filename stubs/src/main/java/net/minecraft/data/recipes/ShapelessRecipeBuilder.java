// Stand-in for Minecraft (stubs/): a shapeless crafting recipe in the game's recipe JSON.
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.advancements.Criterion;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

import java.util.LinkedHashMap;
import java.util.Map;

public class ShapelessRecipeBuilder {
    private final RecipeCategory category;
    private final Item result;
    private final JsonArray ingredients = new JsonArray();
    private final Map<String, Criterion> criteria = new LinkedHashMap<>();

    private ShapelessRecipeBuilder(RecipeCategory category, ItemLike result) {
        this.category = category;
        this.result = result.asItem();
    }

    public static ShapelessRecipeBuilder shapeless(HolderLookup.RegistryLookup<Item> items, RecipeCategory category, ItemLike result) {
        return new ShapelessRecipeBuilder(category, result);
    }

    public ShapelessRecipeBuilder requires(ItemLike item) {
        ingredients.add(BuiltInRegistries.ITEM.getKey(item.asItem()).toString());
        return this;
    }

    public ShapelessRecipeBuilder unlockedBy(String name, Criterion criterion) {
        criteria.put(name, criterion);
        return this;
    }

    public void save(RecipeOutput output, String name) {
        if (criteria.isEmpty()) {
            throw new IllegalStateException("No way of obtaining recipe " + name);
        }
        JsonObject recipe = new JsonObject();
        recipe.addProperty("type", "minecraft:crafting_shapeless");
        recipe.addProperty("category", category.getBookCategory());
        recipe.add("ingredients", ingredients);
        recipe.add("result", result(result));
        output.accept(name, category, recipe, criteria);
    }

    static JsonObject result(Item item) {
        JsonObject result = new JsonObject();
        // This stub always writes a count of 1, while the game's builders accept a result count.
        result.addProperty("count", 1);
        result.addProperty("id", BuiltInRegistries.ITEM.getKey(item).toString());
        return result;
    }
}
