// Stand-in for Minecraft (stubs/): a shaped crafting recipe in the game's recipe JSON.
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.advancements.Criterion;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ShapedRecipeBuilder {
    private final RecipeCategory category;
    private final Item result;
    private final List<String> rows = new ArrayList<>();
    private final Map<Character, Item> key = new LinkedHashMap<>();
    private final Map<String, Criterion> criteria = new LinkedHashMap<>();

    private ShapedRecipeBuilder(RecipeCategory category, ItemLike result) {
        this.category = category;
        this.result = result.asItem();
    }

    public static ShapedRecipeBuilder shaped(HolderLookup.RegistryLookup<Item> items, RecipeCategory category, ItemLike result) {
        return new ShapedRecipeBuilder(category, result);
    }

    public ShapedRecipeBuilder pattern(String row) {
        rows.add(row);
        return this;
    }

    public ShapedRecipeBuilder define(Character symbol, ItemLike item) {
        key.put(symbol, item.asItem());
        return this;
    }

    public ShapedRecipeBuilder unlockedBy(String name, Criterion criterion) {
        criteria.put(name, criterion);
        return this;
    }

    /**
     * Every letter of the pattern needs a define, and the recipe needs a way to unlock it.
     */
    public void save(RecipeOutput output, String name) {
        // Unlike the game, this stub accepts an empty pattern, rows of unequal width and a defined
        // symbol the pattern never uses; it rejects only undefined symbols and missing criteria.
        JsonArray pattern = new JsonArray();
        JsonObject keys = new JsonObject();
        for (String row : rows) {
            pattern.add(row);
            for (char symbol : row.replace(" ", "").toCharArray()) {
                if (!key.containsKey(symbol)) {
                    throw new IllegalStateException("Pattern of " + name + " uses undefined symbol '" + symbol + "'");
                }
            }
        }
        if (criteria.isEmpty()) {
            throw new IllegalStateException("No way of obtaining recipe " + name);
        }
        key.forEach((symbol, item) -> keys.addProperty(String.valueOf(symbol), BuiltInRegistries.ITEM.getKey(item).toString()));
        JsonObject recipe = new JsonObject();
        recipe.addProperty("type", "minecraft:crafting_shaped");
        recipe.addProperty("category", category.getBookCategory());
        recipe.add("key", keys);
        recipe.add("pattern", pattern);
        recipe.add("result", ShapelessRecipeBuilder.result(result));
        output.accept(name, category, recipe, criteria);
    }
}
