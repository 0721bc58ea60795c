// Stand-in for Minecraft (stubs/): takes each finished recipe with the criterion that unlocks it.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;

import net.minecraft.advancements.Criterion;

import java.util.Map;

public interface RecipeOutput {
    void accept(String name, RecipeCategory category, JsonObject recipe, Map<String, Criterion> criteria);
}
