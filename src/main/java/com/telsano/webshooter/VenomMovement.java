/*
 * Applies Venom armor bonuses to every online player once per server tick, by reading armor slots
 * and matching attribute modifiers, wall climbing and night vision to what is worn. For each
 * player, the tick handler updates attributes and regeneration, then wall climbing, then night
 * vision. The attribute helpers go through setModifier, which adds a transient modifier under a
 * fixed id while a piece is worn and removes it once it is not. Modifiers are looked up by id, so
 * running this every tick never stacks them, and taking a piece off undoes its bonus at the end of
 * that tick.
 */
package com.telsano.webshooter;

import com.telsano.webshooter.item.ModItems;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public final class VenomMovement {
	private static final Identifier SPEED_ID = Identifier.fromNamespaceAndPath(WebShooter.MOD_ID, "venom_speed");
	private static final Identifier JUMP_ID = Identifier.fromNamespaceAndPath(WebShooter.MOD_ID, "venom_jump");
	private static final Identifier STRENGTH_ID = Identifier.fromNamespaceAndPath(WebShooter.MOD_ID, "venom_strength");
	private static final Identifier FALL_ID = Identifier.fromNamespaceAndPath(WebShooter.MOD_ID, "venom_fall_damage");
	private static final Identifier HEALTH_ID = Identifier.fromNamespaceAndPath(
		WebShooter.MOD_ID,
		"venom_max_health"
	);
	/**
	 * 220 ticks is 11 seconds at 20 ticks per second. The effect is applied again every tick while
	 * the helmet is worn, so it stays above the 200 ticks below which the vanilla screen flickers.
	 * The same value is the cut-off updateNightVision uses when deciding what to remove.
	 */
	private static final int NIGHT_VISION_DURATION = 220;

	private VenomMovement() {
	}

	public static void initialize() {
		ServerTickEvents.END_SERVER_TICK.register(server -> {
			for (ServerPlayer player : server.getPlayerList().getPlayers()) {
				updatePlayer(player);
				updateWallClimb(player);
				updateNightVision(player);
			}
		});
	}

	/**
	 * Leggings give speed and jump, the chest gives attack damage, and boots give fall damage.
	 * Only all four together raise max health and enable regeneration. Each helper is also called
	 * with false, so removing a piece strips its modifier.
	 */
	private static void updatePlayer(ServerPlayer player) {
		boolean helmet = player.getItemBySlot(EquipmentSlot.HEAD).is(ModItems.VENOM_HELMET);
		boolean chest = player.getItemBySlot(EquipmentSlot.CHEST).is(ModItems.VENOM_CHEST);
		boolean leggings = player.getItemBySlot(EquipmentSlot.LEGS).is(ModItems.VENOM_LEGGINGS);
		boolean boots = player.getItemBySlot(EquipmentSlot.FEET).is(ModItems.VENOM_BOOTS);

		updateSpeed(player, leggings);
		updateJump(player, leggings);
		updateStrength(player, chest);
		updateFallDamage(player, boots);
		boolean fullSuit = helmet && chest && leggings && boots;
		updateMaxHealth(player, fullSuit);

		if (fullSuit) {
			updateRegeneration(player);
		}
	}

	private static void updateWallClimb(ServerPlayer player) {
		// Only give wall climb if player has venom chest
		boolean hasVenomChest = player.getItemBySlot(EquipmentSlot.CHEST).is(ModItems.VENOM_CHEST);
		if (!hasVenomChest) {
			// Gravity is left to WebShooterMovement, which runs first and switches it back on
			// without the spider chest, so the spider suit's cling is kept.
			return;
		}

		// Away from a wall or on the ground, gravity is switched back on, which also ends a hang
		// left over from an earlier sneaking tick.
		if (!player.horizontalCollision || player.onGround()) {
			player.setNoGravity(false);
			return;
		}

		Vec3 velocity = player.getDeltaMovement();
		// Sneaking hangs the player in place: gravity is turned off and vertical speed is zeroed
		// while horizontal motion is kept. hurtMarked makes the server send the new velocity to
		// the client.
		if (player.isShiftKeyDown()) {
			player.setNoGravity(true);
			player.setDeltaMovement(velocity.x, 0.0, velocity.z);
			player.hurtMarked = true;
			return;
		}

		// Vertical speed is only raised, never lowered: with 0.5, a player falling at -0.3 is set
		// to 0.5, while one already rising at 0.8 keeps 0.8.
		player.setNoGravity(false);
		double climbSpeed = WebShooter.VENOM_WALL_CLIMB_SPEED;
		if (velocity.y < climbSpeed) {
			player.setDeltaMovement(velocity.x, climbSpeed, velocity.z);
			player.hurtMarked = true;
		}
	}

	private static void updateNightVision(ServerPlayer player) {
		boolean hasHelmet = player.getItemBySlot(EquipmentSlot.HEAD).is(ModItems.VENOM_HELMET);
		if (hasHelmet) {
			player.addEffect(
				new MobEffectInstance(MobEffects.NIGHT_VISION, NIGHT_VISION_DURATION, 0, false, false, false)
			);
			return;
		}

		// Only level-I night vision with at most 220 ticks left is removed, which matches what the
		// helmet gives. A potion with 3600 ticks left, or one with a higher amplifier, survives
		// taking the helmet off.
		MobEffectInstance effect = player.getEffect(MobEffects.NIGHT_VISION);
		if (effect != null && effect.getAmplifier() == 0 && effect.getDuration() <= NIGHT_VISION_DURATION) {
			player.removeEffect(MobEffects.NIGHT_VISION);
		}
	}

	/**
	 * ADD_MULTIPLIED_TOTAL multiplies the final value by 1 + bonus. A bonus of 0.75 turns a base
	 * speed of 0.1 into 0.175, applied after other modifiers. Jump and strength below work the
	 * same way.
	 */
	private static void updateSpeed(ServerPlayer player, boolean active) {
		AttributeInstance attribute = player.getAttribute(Attributes.MOVEMENT_SPEED);
		if (attribute == null) {
			return;
		}

		setModifier(
			attribute,
			SPEED_ID,
			active,
			WebShooter.VENOM_SPEED_BONUS,
			AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
		);
	}

	private static void updateJump(ServerPlayer player, boolean active) {
		AttributeInstance attribute = player.getAttribute(Attributes.JUMP_STRENGTH);
		if (attribute == null) {
			return;
		}

		setModifier(attribute, JUMP_ID, active, WebShooter.VENOM_JUMP_BONUS, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
	}

	private static void updateStrength(ServerPlayer player, boolean active) {
		AttributeInstance attribute = player.getAttribute(Attributes.ATTACK_DAMAGE);
		if (attribute == null) {
			return;
		}

		setModifier(
			attribute,
			STRENGTH_ID,
			active,
			WebShooter.VENOM_STRENGTH_BONUS,
			AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
		);
	}

	/**
	 * The setting has 1.0 subtracted because the modifier is added to the multiplier's base of
	 * 1.0. VENOM_FALL_DAMAGE 0.0 gives -1.0, so the multiplier becomes 0; a setting of 0.25 would
	 * give -0.75 and a quarter of the damage.
	 */
	private static void updateFallDamage(ServerPlayer player, boolean active) {
		AttributeInstance attribute = player.getAttribute(Attributes.FALL_DAMAGE_MULTIPLIER);
		if (attribute == null) {
			return;
		}

		setModifier(
			attribute,
			FALL_ID,
			active,
			WebShooter.VENOM_FALL_DAMAGE - 1.0,
			AttributeModifier.Operation.ADD_VALUE
		);
	}

	/**
	 * Same add-once and remove logic as setModifier, plus a clamp when the bonus is removed. With
	 * max health 40 and 35 health, removal drops max health to 20 and health to 20.
	 */
	private static void updateMaxHealth(ServerPlayer player, boolean active) {
		AttributeInstance attribute = player.getAttribute(Attributes.MAX_HEALTH);
		if (attribute == null) {
			return;
		}

		boolean hasModifier = attribute.hasModifier(HEALTH_ID);
		if (!active) {
			if (hasModifier) {
				attribute.removeModifier(HEALTH_ID);
				if (player.getHealth() > player.getMaxHealth()) {
					player.setHealth(player.getMaxHealth());
				}
			}
			return;
		}

		if (!hasModifier) {
			attribute.addTransientModifier(
				new AttributeModifier(HEALTH_ID, WebShooter.VENOM_MAX_HEALTH_BONUS, AttributeModifier.Operation.ADD_VALUE)
			);
		}
	}

	/**
	 * Heals VENOM_REGENERATION_AMOUNT only on ticks where tickCount is a multiple of the interval:
	 * 0.5 health every 20 ticks, and nothing once health is at max.
	 */
	private static void updateRegeneration(ServerPlayer player) {
		if (player.getHealth() >= player.getMaxHealth()) {
			return;
		}

		if (player.tickCount % WebShooter.VENOM_REGENERATION_INTERVAL != 0) {
			return;
		}

		player.heal((float) WebShooter.VENOM_REGENERATION_AMOUNT);
	}

	/**
	 * A modifier that already exists is left untouched, so a changed bonus value applies only
	 * after the piece is taken off and put back on. Transient modifiers are not saved with the
	 * player; this loop adds them again after a rejoin.
	 */
	private static void setModifier(
		AttributeInstance attribute,
		Identifier id,
		boolean active,
		double value,
		AttributeModifier.Operation operation
	) {
		boolean hasModifier = attribute.hasModifier(id);
		if (!active) {
			if (hasModifier) {
				attribute.removeModifier(id);
			}
			return;
		}

		if (hasModifier) {
			return;
		}

		attribute.addTransientModifier(new AttributeModifier(id, value, operation));
	}
}
