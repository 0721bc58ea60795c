// Stand-in for Fabric API (stubs/): writes a mod's recipes, and the advancements that unlock them, under the mod's namespace.
package net.fabricmc.fabric.api.datagen.v1.provider;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.fabricmc.fabric.api.datagen.v1.FabricPackOutput;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataProvider;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.data.recipes.RecipeProvider;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

public abstract class FabricRecipeProvider implements DataProvider {
    private final FabricPackOutput output;
    private final CompletableFuture<HolderLookup.Provider> registriesFuture;

    protected FabricRecipeProvider(FabricPackOutput output, CompletableFuture<HolderLookup.Provider> registriesFuture) {
        this.output = output;
        this.registriesFuture = registriesFuture;
    }

    protected abstract RecipeProvider createRecipeProvider(HolderLookup.Provider registryLookup, RecipeOutput exporter);

    @Override
    public void run() {
        String namespace = output.modId();
        Path data = output.folder().resolve("data").resolve(namespace);
        RecipeOutput exporter = (name, category, recipe, criteria) -> {
            String id = namespace + ":" + name;
            JsonObject criteriaJson = new JsonObject();
            JsonArray requirement = new JsonArray();
            criteria.forEach((criterionName, criterion) -> {
                JsonObject item = new JsonObject();
                item.addProperty("items", criterion.item().toString());
                JsonArray items = new JsonArray();
                items.add(item);
                JsonObject conditions = new JsonObject();
                conditions.add("items", items);
                criteriaJson.add(criterionName, criterion("minecraft:inventory_changed", conditions));
                requirement.add(criterionName);
            });
            JsonObject recipeCondition = new JsonObject();
            recipeCondition.addProperty("recipe", id);
            criteriaJson.add("has_the_recipe", criterion("minecraft:recipe_unlocked", recipeCondition));
            requirement.add("has_the_recipe");
            JsonArray requirements = new JsonArray();
            requirements.add(requirement);
            JsonArray recipes = new JsonArray();
            recipes.add(id);
            JsonObject rewards = new JsonObject();
            rewards.add("recipes", recipes);
            JsonObject advancement = new JsonObject();
            advancement.addProperty("parent", "minecraft:recipes/root");
            advancement.add("criteria", criteriaJson);
            advancement.add("requirements", requirements);
            advancement.add("rewards", rewards);
            write(data.resolve("recipe").resolve(name + ".json"), recipe);
            write(data.resolve("advancement/recipes").resolve(category.getFolderName()).resolve(name + ".json"), advancement);
        };
        // This runs synchronously and blocks on the registries; the real DataProvider.run takes a
        // cached output and returns a future.
        createRecipeProvider(registriesFuture.join(), exporter).buildRecipes();
    }

    private static JsonObject criterion(String trigger, JsonObject conditions) {
        JsonObject criterion = new JsonObject();
        criterion.add("conditions", conditions);
        criterion.addProperty("trigger", trigger);
        return criterion;
    }

    private static void write(Path file, JsonElement json) {
        try {
            Files.createDirectories(file.getParent());
            // Keys are written in insertion order, unlike Minecraft's DataProvider.saveStable,
            // which sorts them.
            Files.writeString(file, new GsonBuilder().setPrettyPrinting().create().toJson(json) + "\n");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
