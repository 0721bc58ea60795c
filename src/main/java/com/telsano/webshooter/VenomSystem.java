/*
 * Swaps a player's armor between the four-piece spider suit and the four-piece Venom suit, and
 * checks which suit is worn. tryTransform needs the full spider suit and no Venom piece; it then
 * puts on new Venom armor, turns the given hand's item into the venom hand and plays a sound.
 * revertFromVenom reverses this without any checks and uses up one bell from the given hand. The
 * checks only compare item types in armor slots.
 */
package com.telsano.webshooter;

import com.telsano.webshooter.item.ModItems;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class VenomSystem {
	private VenomSystem() {
	}

	public static boolean hasFullSpiderSuit(Player player) {
		return player.getItemBySlot(EquipmentSlot.HEAD).is(ModItems.SPIDER_SUIT_HELMET)
			&& player.getItemBySlot(EquipmentSlot.CHEST).is(ModItems.SPIDER_SUIT)
			&& player.getItemBySlot(EquipmentSlot.LEGS).is(ModItems.SPIDER_SUIT_LEGGINGS)
			&& player.getItemBySlot(EquipmentSlot.FEET).is(ModItems.SPIDER_SUIT_BOOTS);
	}

	/**
	 * True if even one Venom piece is worn, unlike hasFullVenomSuit, which needs all four.
	 */
	public static boolean isVenomPlayer(Player player) {
		return player.getItemBySlot(EquipmentSlot.HEAD).is(ModItems.VENOM_HELMET)
			|| player.getItemBySlot(EquipmentSlot.CHEST).is(ModItems.VENOM_CHEST)
			|| player.getItemBySlot(EquipmentSlot.LEGS).is(ModItems.VENOM_LEGGINGS)
			|| player.getItemBySlot(EquipmentSlot.FEET).is(ModItems.VENOM_BOOTS);
	}

	public static boolean hasFullVenomSuit(Player player) {
		return player.getItemBySlot(EquipmentSlot.HEAD).is(ModItems.VENOM_HELMET)
			&& player.getItemBySlot(EquipmentSlot.CHEST).is(ModItems.VENOM_CHEST)
			&& player.getItemBySlot(EquipmentSlot.LEGS).is(ModItems.VENOM_LEGGINGS)
			&& player.getItemBySlot(EquipmentSlot.FEET).is(ModItems.VENOM_BOOTS);
	}

	public static boolean hasVenomHelmet(Player player) {
		return player.getItemBySlot(EquipmentSlot.HEAD).is(ModItems.VENOM_HELMET);
	}

	public static boolean hasVenomChest(Player player) {
		return player.getItemBySlot(EquipmentSlot.CHEST).is(ModItems.VENOM_CHEST);
	}

	/**
	 * Returns false and changes nothing when the full spider suit is missing or a Venom piece is
	 * already worn; true means the swap took place.
	 */
	public static boolean tryTransform(Player player, InteractionHand symbioteHand) {
		if (!hasFullSpiderSuit(player)) {
			return false;
		}

		if (isVenomPlayer(player)) {
			return false;
		}

		// New stacks replace the worn ones, so damage, enchantments or names on the spider suit
		// are not carried over.
		ItemStack venomHelmet = new ItemStack(ModItems.VENOM_HELMET);
		ItemStack venomChest = new ItemStack(ModItems.VENOM_CHEST);
		ItemStack venomLeggings = new ItemStack(ModItems.VENOM_LEGGINGS);
		ItemStack venomBoots = new ItemStack(ModItems.VENOM_BOOTS);

		player.setItemSlot(EquipmentSlot.HEAD, venomHelmet);
		player.setItemSlot(EquipmentSlot.CHEST, venomChest);
		player.setItemSlot(EquipmentSlot.LEGS, venomLeggings);
		player.setItemSlot(EquipmentSlot.FEET, venomBoots);

		// Replace symbiote with venom hand item
		player.setItemInHand(symbioteHand, new ItemStack(ModItems.VENOM_HAND));

		// Play transformation sound
		if (player instanceof ServerPlayer serverPlayer) {
			// Passing null as the player plays the sound to everyone nearby, the transformed
			// player included, at volume 0.7 and a raised pitch of 1.2.
			serverPlayer.level().playSound(
				null,
				serverPlayer.getX(),
				serverPlayer.getY(),
				serverPlayer.getZ(),
				SoundEvents.WARDEN_SONIC_BOOM,
				SoundSource.PLAYERS,
				0.7f,
				1.2f
			);
		}

		return true;
	}

	/**
	 * Always puts on the spider suit, whatever was in the armor slots before.
	 */
	public static void revertFromVenom(Player player, InteractionHand bellHand) {
		// Revert to spider suit
		ItemStack spiderHelmet = new ItemStack(ModItems.SPIDER_SUIT_HELMET);
		ItemStack spiderChest = new ItemStack(ModItems.SPIDER_SUIT);
		ItemStack spiderLeggings = new ItemStack(ModItems.SPIDER_SUIT_LEGGINGS);
		ItemStack spiderBoots = new ItemStack(ModItems.SPIDER_SUIT_BOOTS);

		player.setItemSlot(EquipmentSlot.HEAD, spiderHelmet);
		player.setItemSlot(EquipmentSlot.CHEST, spiderChest);
		player.setItemSlot(EquipmentSlot.LEGS, spiderLeggings);
		player.setItemSlot(EquipmentSlot.FEET, spiderBoots);

		// Find venom hand (could be in main hand, offhand or inventory)
		boolean foundVenomHand = false;

		// Check main hand
		if (player.getMainHandItem().is(ModItems.VENOM_HAND)) {
			player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.SYMBIOTE));
			foundVenomHand = true;
		}

		// Check offhand
		if (player.getOffhandItem().is(ModItems.VENOM_HAND)) {
			player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(ModItems.SYMBIOTE));
			foundVenomHand = true;
		}

		// Search inventory if not found in hands
		if (!foundVenomHand) {
			for (int slot = 0; slot < player.getInventory().getContainerSize(); slot++) {
				ItemStack stack = player.getInventory().getItem(slot);
				if (stack.is(ModItems.VENOM_HAND)) {
					player.getInventory().setItem(slot, new ItemStack(ModItems.SYMBIOTE));
					break;
				}
			}
		}

		// Shrink the anti-symbiote bell
		ItemStack bell = player.getItemInHand(bellHand);
		// Shrinking the held stack in place uses up one bell; an empty hand is skipped.
		if (!bell.isEmpty()) {
			bell.shrink(1);
		}
	}
}
