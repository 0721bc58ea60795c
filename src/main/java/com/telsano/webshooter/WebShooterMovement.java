/*
 * Applies spider-suit effects to every online player at the end of each server tick. For each
 * player the tick handler first sets attribute modifiers by worn piece: leggings raise speed and
 * jump, boots change fall damage and the chest plate raises attack damage. When all four pieces
 * are worn it also heals on a tick interval. It then handles chest-plate wall climbing and makes
 * spiders that target a helmet wearer drop that target. Each modifier is removed and re-added
 * every tick under a fixed identifier, so its state lives only on the player's attribute instances
 * and a removed piece loses its bonus on the next tick.
 */
package com.telsano.webshooter;

import com.telsano.webshooter.item.ModItems;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.spider.CaveSpider;
import net.minecraft.world.entity.monster.spider.Spider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class WebShooterMovement {
	/**
	 * Fixed identifiers, one per attribute, let each tick find and remove the modifier it added
	 * earlier, so at most one spider modifier sits on each attribute.
	 */
	private static final Identifier SPEED_MODIFIER_ID = Identifier.fromNamespaceAndPath("web-shooter", "spider_speed");
	private static final Identifier JUMP_MODIFIER_ID = Identifier.fromNamespaceAndPath("web-shooter", "spider_jump");
	private static final Identifier FALL_DAMAGE_MODIFIER_ID = Identifier.fromNamespaceAndPath("web-shooter", "spider_fall_damage");
	private static final Identifier STRENGTH_MODIFIER_ID = Identifier.fromNamespaceAndPath("web-shooter", "spider_strength");

	private WebShooterMovement() {
	}

	public static void initialize() {
		// Runs once per server tick. Attributes are updated before climbing and friendliness are
		// checked for the same player.
		ServerTickEvents.END_SERVER_TICK.register(server -> {
			for (ServerPlayer player : server.getPlayerList().getPlayers()) {
				updatePlayer(player);
				updateWallClimb(player);
				updateSpiderFriendliness(player);
			}
		});
	}

	private static void updatePlayer(ServerPlayer player) {
		boolean wearingHelmet = player.getItemBySlot(EquipmentSlot.HEAD).is(ModItems.SPIDER_SUIT_HELMET);
		boolean wearingChest = player.getItemBySlot(EquipmentSlot.CHEST).is(ModItems.SPIDER_SUIT);
		boolean wearingLeggings = player.getItemBySlot(EquipmentSlot.LEGS).is(ModItems.SPIDER_SUIT_LEGGINGS);
		boolean wearingBoots = player.getItemBySlot(EquipmentSlot.FEET).is(ModItems.SPIDER_SUIT_BOOTS);

		// The leggings alone drive both speed and jump, so those two bonuses always appear and
		// disappear together.
		updateSpeed(player, wearingLeggings);
		updateJump(player, wearingLeggings);
		updateFallDamage(player, wearingBoots);
		updateStrength(player, wearingChest);

		// Regeneration needs all four pieces, unlike the single-piece bonuses above.
		boolean fullSuit = wearingHelmet && wearingChest && wearingLeggings && wearingBoots;
		if (fullSuit) {
			updateRegeneration(player);
		}
	}

	/**
	 * Spider chest plate wall climbing. While the player wears the chest plate,
	 * is in the air and collides horizontally with a block, they move upward at
	 * least at WebShooter.SPIDER_WALL_CLIMB_SPEED. Holding shift instead makes
	 * them cling in place: gravity is turned off and vertical movement is stopped.
	 * In every other case gravity is restored.
	 */
	private static void updateWallClimb(ServerPlayer player) {
		boolean wearingChest = player.getItemBySlot(EquipmentSlot.CHEST).is(ModItems.SPIDER_SUIT);
		if (!wearingChest) {
			// Gravity is reset here and in every non-clinging branch, so clinging lasts only while
			// all of its conditions hold on each tick.
			player.setNoGravity(false);
			return;
		}

		// Climbing needs contact with a wall while airborne. Standing on the ground next to a wall
		// does not count.
		if (!player.horizontalCollision || player.onGround()) {
			player.setNoGravity(false);
			return;
		}

		Vec3 velocity = player.getDeltaMovement();
		if (player.isShiftKeyDown()) {
			player.setNoGravity(true);
			player.setDeltaMovement(velocity.x, 0.0D, velocity.z);
			// Marks the velocity change so the server sends it to the client, which otherwise
			// keeps moving the player by its own motion.
			player.hurtMarked = true;
		} else {
			player.setNoGravity(false);
			// Raise vertical speed to at least the climb speed.
			double climbSpeed = WebShooter.SPIDER_WALL_CLIMB_SPEED;
			// Only raises vertical speed and never lowers it. With a climb speed of 0.2, a player
			// rising at 0.4 from a jump keeps 0.4, while one falling at -0.3 is set to 0.2.
			if (velocity.y < climbSpeed) {
				player.setDeltaMovement(velocity.x, climbSpeed, velocity.z);
				player.hurtMarked = true;
			}
		}
	}

	private static void updateSpeed(ServerPlayer player, boolean active) {
		AttributeInstance speed = player.getAttribute(Attributes.MOVEMENT_SPEED);
		if (speed == null) return;

		// Removing first means each tick starts from no bonus, so the modifier never stacks and
		// vanishes once the piece is taken off.
		if (speed.hasModifier(SPEED_MODIFIER_ID)) {
			speed.removeModifier(SPEED_MODIFIER_ID);
		}

		if (active) {
			// ADD_MULTIPLIED_TOTAL multiplies the final value by one plus the amount, so a bonus
			// of 0.3 gives 1.3 times the speed.
			speed.addTransientModifier(new AttributeModifier(
				SPEED_MODIFIER_ID,
				WebShooter.SPIDER_SPEED_BONUS,
				AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
			));
		}
	}

	private static void updateJump(ServerPlayer player, boolean active) {
		AttributeInstance jump = player.getAttribute(Attributes.JUMP_STRENGTH);
		if (jump == null) return;

		if (jump.hasModifier(JUMP_MODIFIER_ID)) {
			jump.removeModifier(JUMP_MODIFIER_ID);
		}

		if (active) {
			jump.addTransientModifier(new AttributeModifier(
				JUMP_MODIFIER_ID,
				WebShooter.SPIDER_JUMP_BONUS,
				AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
			));
		}
	}

	private static void updateFallDamage(ServerPlayer player, boolean active) {
		AttributeInstance fallDamage = player.getAttribute(Attributes.FALL_DAMAGE_MULTIPLIER);
		if (fallDamage == null) return;

		if (fallDamage.hasModifier(FALL_DAMAGE_MODIFIER_ID)) {
			fallDamage.removeModifier(FALL_DAMAGE_MODIFIER_ID);
		}

		if (active) {
			// Treats SPIDER_FALL_DAMAGE as the target multiplier. With the default base of 1.0, a
			// setting of 0.5 adds -0.5, which leaves a multiplier of 0.5.
			fallDamage.addTransientModifier(new AttributeModifier(
				FALL_DAMAGE_MODIFIER_ID,
				WebShooter.SPIDER_FALL_DAMAGE - 1.0D,
				AttributeModifier.Operation.ADD_VALUE
			));
		}
	}

	private static void updateStrength(ServerPlayer player, boolean active) {
		AttributeInstance attackDamage = player.getAttribute(Attributes.ATTACK_DAMAGE);
		if (attackDamage == null) return;

		if (attackDamage.hasModifier(STRENGTH_MODIFIER_ID)) {
			attackDamage.removeModifier(STRENGTH_MODIFIER_ID);
		}

		if (active) {
			attackDamage.addTransientModifier(new AttributeModifier(
				STRENGTH_MODIFIER_ID,
				WebShooter.SPIDER_STRENGTH_BONUS,
				AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
			));
		}
	}

	private static void updateRegeneration(ServerPlayer player) {
		// Skips healing at full health so no heal call is made when it would have no effect.
		if (player.getHealth() >= player.getMaxHealth()) {
			return;
		}

		// Heals only on ticks that are multiples of the interval. With an interval of 20, a player
		// heals on ticks 0, 20, 40 and so on, about once a second.
		if (player.tickCount % WebShooter.SPIDER_REGENERATION_INTERVAL != 0) {
			return;
		}

		player.heal((float) WebShooter.SPIDER_REGENERATION_AMOUNT);
	}

	private static void updateSpiderFriendliness(ServerPlayer player) {
		if (!hasSpiderSuitHelmet(player)) {
			return;
		}

		// The pattern match both checks the side and binds the typed level needed for the entity
		// query.
		if (!(player.level() instanceof ServerLevel level)) {
			return;
		}

		// Grows the player's box by 16 blocks in every direction.
		AABB searchArea = player.getBoundingBox().inflate(16.0);
		// The predicate keeps only spiders whose current target is this player, so spiders chasing
		// other entities are left alone.
		for (Spider spider : level.getEntitiesOfClass(Spider.class, searchArea, candidate -> candidate.getTarget() == player)) {
			spider.setTarget(null);
			spider.setAggressive(false);
			Vec3 velocity = spider.getDeltaMovement();
			// Stops any upward motion already under way while leaving horizontal movement
			// untouched.
			if (velocity.y > 0.0D) {
				spider.setDeltaMovement(velocity.x, 0.0D, velocity.z);
			}
		}

		for (CaveSpider caveSpider : level.getEntitiesOfClass(CaveSpider.class, searchArea, candidate -> candidate.getTarget() == player)) {
			caveSpider.setTarget(null);
			caveSpider.setAggressive(false);
			Vec3 velocity = caveSpider.getDeltaMovement();
			if (velocity.y > 0.0D) {
				caveSpider.setDeltaMovement(velocity.x, 0.0D, velocity.z);
			}
		}
	}

	/**
	 * Shared helmet check, also used above to gate spider friendliness.
	 */
	public static boolean hasSpiderSuitHelmet(Player player) {
		return player.getItemBySlot(EquipmentSlot.HEAD).is(ModItems.SPIDER_SUIT_HELMET);
	}
}
