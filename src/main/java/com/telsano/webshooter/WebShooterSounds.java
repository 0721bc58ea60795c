/*
 * Declares four sound events under the web-shooter namespace and registers each one in the
 * built-in sound event registry under its matching id. Each identifier constant is used both to
 * build its event and to register it, so the two cannot drift apart.
 */
package com.telsano.webshooter;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;

public final class WebShooterSounds {
	public static final Identifier WEB_SHOOT_ID = Identifier.fromNamespaceAndPath("web-shooter", "web_shoot");
	/**
	 * A variable-range event has no fixed hearing distance. How far away it can be heard follows
	 * the volume it is played at.
	 */
	public static final SoundEvent WEB_SHOOT = SoundEvent.createVariableRangeEvent(WEB_SHOOT_ID);
	public static final Identifier WEB_BLAST_ID = Identifier.fromNamespaceAndPath("web-shooter", "web_blast");
	public static final SoundEvent WEB_BLAST = SoundEvent.createVariableRangeEvent(WEB_BLAST_ID);
	public static final Identifier WEB_GRAB_ID = Identifier.fromNamespaceAndPath("web-shooter", "web_grab");
	public static final SoundEvent WEB_GRAB = SoundEvent.createVariableRangeEvent(WEB_GRAB_ID);
	public static final Identifier SPIDER_SENSE_ID = Identifier.fromNamespaceAndPath("web-shooter", "spider_sense");
	public static final SoundEvent SPIDER_SENSE = SoundEvent.createVariableRangeEvent(SPIDER_SENSE_ID);

	private WebShooterSounds() {
	}

	/**
	 * Needs to run once during startup, while the built-in registry still accepts new entries and
	 * before any of these sounds is played.
	 */
	public static void initialize() {
		Registry.register(BuiltInRegistries.SOUND_EVENT, WEB_SHOOT_ID, WEB_SHOOT);
		Registry.register(BuiltInRegistries.SOUND_EVENT, WEB_BLAST_ID, WEB_BLAST);
		Registry.register(BuiltInRegistries.SOUND_EVENT, WEB_GRAB_ID, WEB_GRAB);
		Registry.register(BuiltInRegistries.SOUND_EVENT, SPIDER_SENSE_ID, SPIDER_SENSE);
	}
}
