/*
 * Gives every joining player the seven web-shooter recipes in the recipe book, building each
 * recipe key from a name in the mod's namespace. Awarding runs on each join, so players who joined
 * before always end up with the full set.
 */
package com.telsano.webshooter;

import java.util.List;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.crafting.Recipe;

public final class WebShooterRecipeUnlocker {
	private WebShooterRecipeUnlocker() {
	}

	public static void initialize() {
		ServerPlayerEvents.JOIN.register(player ->
			player.awardRecipesByKey(List.of(
				recipeKey("web_glove"),
				recipeKey("web_fluid_cartridge"),
				recipeKey("web_shooter"),
				recipeKey("spider_suit_helmet"),
				recipeKey("spider_suit"),
				recipeKey("spider_suit_leggings"),
				recipeKey("spider_suit_boots")
			))
		);
	}

	/**
	 * Each name is the path of a recipe id under the web-shooter namespace, combined with the
	 * recipe registry to form the key.
	 */
	private static ResourceKey<Recipe<?>> recipeKey(String name) {
		return ResourceKey.create(Registries.RECIPE, Identifier.fromNamespaceAndPath("web-shooter", name));
	}
}
