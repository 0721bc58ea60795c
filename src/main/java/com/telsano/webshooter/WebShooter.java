/*
 * Mod entry point. It sets up items, blocks, sounds, commands, recipe unlockers and the movement
 * and combat tick logic, then registers the four serverbound ability payloads and routes each to a
 * combat method. It also holds the tuning values read by the other classes. Most of these are
 * non-final public statics, so they can change while the server runs; MOD_ID, the durability and
 * the regeneration intervals are fixed.
 */
package com.telsano.webshooter;

import com.telsano.webshooter.block.ModBlocks;
import com.telsano.webshooter.item.ModItems;
import com.telsano.webshooter.network.payload.VenomBlastPayload;
import com.telsano.webshooter.network.payload.VenomBurstPayload;
import com.telsano.webshooter.network.payload.WebBlastPayload;
import com.telsano.webshooter.network.payload.WebBurstPayload;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

public class WebShooter implements ModInitializer {
	/**
	 * Namespace for the mod's ids, such as the Venom attribute modifier ids and the
	 * anti_symbiote_bell recipe key.
	 */
	public static final String MOD_ID = "web-shooter";

	public static double MAX_WEB_DISTANCE = 32.0;
	public static double MIN_LAUNCH_FORCE = 1.0; // Propulsion for the nearest hit
	public static double MAX_LAUNCH_FORCE = 4.0; // Propulsion for a hit at MAX_WEB_DISTANCE
	public static int WEB_COOLDOWN_TICKS = 5;
	public static final int WEB_SHOOTER_DURABILITY = 100;
	public static int WEB_YANK_DURABILITY_COST = 1;
	public static int WEB_BLAST_DURABILITY_COST = 2;
	public static double GRAPPLE_DISTANCE = 16.0;
	public static int GRAPPLE_DURABILITY_COST = 3; // Higher cost for precision grapple
	public static double BLAST_DISTANCE = 24.0;
	public static double BLAST_RADIUS = 1.5;
	public static int MAX_COBWEBS_PER_BLAST = 10;
	public static double SPIDER_SPEED_BONUS = 0.5;
	public static double SPIDER_JUMP_BONUS = 0.75;
	public static double SPIDER_FALL_DAMAGE = 0.25; // 75% fall damage reduction
	public static double SPIDER_STRENGTH_BONUS = 1.0;
	public static double SPIDER_WALL_CLIMB_SPEED = 0.25;
	public static double SPIDER_REGENERATION_AMOUNT = 0.25;
	public static final int SPIDER_REGENERATION_INTERVAL = 20;

	// Burst ability settings
	public static double BURST_DISTANCE = 8.0; // Distance to scan for nearby mobs
	public static double BURST_WEB_RADIUS = 1.5; // Radius to create webs around each mob
	public static int BURST_MAX_TARGETS = 5; // Maximum number of nearest mobs webbed
	public static int BURST_MAX_COBWEBS = 15; // Maximum cobwebs created around each mob
	public static double BURST_JUMP_FORCE = 0.75; // Least upward speed after a burst
	public static int BURST_DURATION_TICKS = 16; // 0.8 seconds of spin
	/**
	 * 16 ticks x 22.5 degrees = 360, one full turn.
	 */
	public static double BURST_ROTATION_SPEED = 22.5; // Degrees per tick for fast rotation
	public static int BURST_COOLDOWN_TICKS = 40; // 2 seconds cooldown
	public static int BURST_DURABILITY_COST = 5;

	// Spider-Sense settings
	public static double SPIDER_SENSE_DISTANCE = 12.0;
	/**
	 * The Spider-Sense timings are in milliseconds, unlike the tick-based cooldowns above.
	 */
	public static int SPIDER_SENSE_ALERT_DURATION_MS = 900;
	public static int SPIDER_SENSE_COOLDOWN_MS = 350;
	public static int SPIDER_SENSE_MAX_DANGERS = 4;
	public static double SPIDER_SENSE_PROJECTILE_DISTANCE = 8.0;
	public static int SPIDER_SENSE_SLOWDOWN_DURATION_MS = 900;
	public static float SPIDER_SENSE_SLOWDOWN_TICK_RATE = 4.0f;
	public static double SPIDER_SENSE_CREEPER_DISTANCE = 5.0;
	public static float SPIDER_SENSE_CREEPER_TICK_RATE = 8.0f;
	public static float SPIDER_SENSE_IGNITED_CREEPER_TICK_RATE = 4.0f;
	public static double VENOM_SPEED_BONUS = 0.75;
	public static double VENOM_JUMP_BONUS = 1.0;
	public static double VENOM_STRENGTH_BONUS = 2.0;
	/**
	 * VenomMovement adds VENOM_FALL_DAMAGE - 1.0 to a fall-damage multiplier with a base of 1.0,
	 * so 0.0 removes fall damage entirely.
	 */
	public static double VENOM_FALL_DAMAGE = 0.0;
	public static double VENOM_WALL_CLIMB_SPEED = 0.5;
	/**
	 * Healed every VENOM_REGENERATION_INTERVAL ticks while the full Venom suit is worn and health
	 * is below max: 0.5 per 20 ticks.
	 */
	public static double VENOM_REGENERATION_AMOUNT = 0.5;
	/**
	 * Added flat to max health with the full suit; on the vanilla base of 20 this gives 40.
	 */
	public static double VENOM_MAX_HEALTH_BONUS = 20.0;
	/**
	 * Used as a modulus on the player's tick count, so it must stay above zero.
	 */
	public static final int VENOM_REGENERATION_INTERVAL = 20;

	@Override
	public void onInitialize() {
		ModItems.initialize();
		ModBlocks.initialize();
		WebShooterSounds.initialize();
		WebShooterCommands.register();
		VenomCommands.register();
		WebShooterRecipeUnlocker.initialize();
		VenomRecipeUnlocker.initialize();
		// VenomMovement's wall climb leaves gravity to WebShooterMovement and expects it to run
		// first, so these two calls keep this order.
		WebShooterMovement.initialize();
		VenomMovement.initialize();
		WebShooterCombat.initialize();
		VenomCombat.initialize();

		// Each payload type is registered in the serverbound direction before its receiver. Each
		// receiver ignores the payload's contents and passes only the sending player to the combat
		// method, queued as a server task through execute.
		PayloadTypeRegistry.serverboundPlay().register(WebBlastPayload.TYPE, WebBlastPayload.CODEC);
		ServerPlayNetworking.registerGlobalReceiver(WebBlastPayload.TYPE, (payload, context) ->
			context.server().execute(() -> WebShooterCombat.fire(context.player()))
		);
		PayloadTypeRegistry.serverboundPlay().register(WebBurstPayload.TYPE, WebBurstPayload.CODEC);
		ServerPlayNetworking.registerGlobalReceiver(WebBurstPayload.TYPE, (payload, context) ->
			context.server().execute(() -> WebShooterCombat.fireBurst(context.player()))
		);
		PayloadTypeRegistry.serverboundPlay().register(VenomBlastPayload.TYPE, VenomBlastPayload.CODEC);
		ServerPlayNetworking.registerGlobalReceiver(VenomBlastPayload.TYPE, (payload, context) ->
			context.server().execute(() -> VenomCombat.fire(context.player()))
		);
		PayloadTypeRegistry.serverboundPlay().register(VenomBurstPayload.TYPE, VenomBurstPayload.CODEC);
		ServerPlayNetworking.registerGlobalReceiver(VenomBurstPayload.TYPE, (payload, context) ->
			context.server().execute(() -> VenomCombat.fireBurst(context.player()))
		);
	}
}
