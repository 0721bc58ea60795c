/*
 * Unlocks the anti_symbiote_bell recipe for each player whenever they join the server, not only on
 * their first join. The handler is registered once, from initialize.
 */
package com.telsano.webshooter;

import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.crafting.Recipe;

public final class VenomRecipeUnlocker {
	private VenomRecipeUnlocker() {
	}

	private static final ResourceKey<Recipe<?>> ANTI_SYMBIOTE_BELL_RECIPE = ResourceKey.create(
		Registries.RECIPE,
		Identifier.fromNamespaceAndPath(WebShooter.MOD_ID, "anti_symbiote_bell")
	);

	public static void initialize() {
		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
			ServerPlayer player = handler.getPlayer();
			// awardRecipesByKey takes a collection, so the single key is wrapped in a one-element
			// list.
			player.awardRecipesByKey(List.of(ANTI_SYMBIOTE_BELL_RECIPE));
		});
	}
}
