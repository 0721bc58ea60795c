/*
 * Runs a client-side danger sense while the player wears the spider suit helmet. Each client tick
 * scans nearby monsters, incoming projectiles and creepers, plays an alert sound when a new
 * monster shows up, and on an integrated server slows the game's tick rate. Static fields carry
 * state from tick to tick: previous and active danger ids, the alert and projectile ids, and
 * millisecond deadlines. The HUD callback reads that state to tint the screen and add a red
 * overlay for each direction that holds a danger. Both callbacks stop early when there is no
 * player, level or helmet, and tick then clears all state.
 */
package com.telsano.webshooter.client;

import com.telsano.webshooter.WebShooter;
import com.telsano.webshooter.WebShooterMovement;
import com.telsano.webshooter.WebShooterSounds;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.util.Util;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.spider.CaveSpider;
import net.minecraft.world.entity.monster.spider.Spider;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class SpiderSenseClient {
    /**
     * Both blits in renderHud stretch this texture over the whole screen and are told its 480 by
     * 270 size.
     */
    private static final Identifier SPIDER_SENSE_TEXTURE = Identifier.fromNamespaceAndPath("web-shooter", "textures/gui/spider_sense.png");
    private static final int TEXTURE_WIDTH = 480;
    private static final int TEXTURE_HEIGHT = 270;
    /**
     * There are eight 45-degree sectors around the player; getDirection returns 0 to 7, and the
     * per-direction arrays are this long.
     */
    private static final int DIRECTION_COUNT = 8;
    /**
     * Holds the ids seen on the previous tick; a monster missing from it is treated as newly
     * arrived and may trigger the alert.
     */
    private static final Set<UUID> PREVIOUS_DANGERS = new HashSet<>();
    /**
     * Holds the nearest monster ids, capped at SPIDER_SENSE_MAX_DANGERS, rebuilt on every tick and
     * read by the HUD on each frame.
     */
    private static final List<UUID> ACTIVE_DANGERS = new ArrayList<>();
    /**
     * Set by an alert or by the nearest creeper, and kept until one of those replaces it or state
     * is reset; the HUD shows its direction while the entity lives.
     */
    private static UUID currentDangerIdForAlert = null;
    /**
     * Holds the nearest approaching projectile; tick clears it when its slow-motion or indicator
     * window runs out.
     */
    private static UUID currentProjectileId = null;
    /**
     * This and the deadlines below are Util.getMillis milliseconds.
     */
    private static long lastDangerAlert = 0L;
    /**
     * The HUD draws nothing once the current time reaches this deadline.
     */
    private static long dangerIndicatorUntil = 0L;
    /**
     * Sets when slow motion ends; it is only set when an integrated server is present and is only
     * ever pushed later while slow motion is active.
     */
    private static long slowdownUntil = 0L;
    private static boolean slowMotionActive = false;

    private SpiderSenseClient() {
    }

    /**
     * tick runs after every client tick to update the shared state; renderHud is layered after the
     * vanilla misc overlays and only reads that state and the world.
     */
    public static void initialize() {
        ClientTickEvents.END_CLIENT_TICK.register(SpiderSenseClient::tick);
        HudElementRegistry.attachElementAfter(
                VanillaHudElements.MISC_OVERLAYS,
                Identifier.fromNamespaceAndPath("web-shooter", "spider_sense"),
                SpiderSenseClient::renderHud
        );
    }

    private static void tick(Minecraft client) {
        if (client.player == null || client.level == null) {
            // Resetting here also restores the normal tick rate, so leaving a world while slowed
            // does not keep the slowdown.
            resetState(client);
            return;
        }

        // Taking the helmet off clears every id and deadline and ends slow motion at once.
        if (!WebShooterMovement.hasSpiderSuitHelmet(client.player)) {
            resetState(client);
            return;
        }

        List<Entity> currentDangers = findDangerousMobs(client);
        Set<UUID> currentDangerIds = new HashSet<>();
        for (Entity danger : currentDangers) {
            currentDangerIds.add(danger.getUUID());
        }

        // Only the nearest newcomer is passed on, so there is at most one sound per tick. Every
        // current id is copied into PREVIOUS_DANGERS just below, so a newcomer whose alert the
        // cooldown swallows is not alerted on later ticks while it stays in range.
        for (Entity danger : currentDangers) {
            if (!PREVIOUS_DANGERS.contains(danger.getUUID())) {
                triggerDangerAlert(client, danger);
                break;
            }
        }

        // Replacing the set, rather than adding to it, lets a monster that leaves range and comes
        // back count as new again.
        PREVIOUS_DANGERS.clear();
        PREVIOUS_DANGERS.addAll(currentDangerIds);

        // Store active dangers for directional tracking.
        ACTIVE_DANGERS.clear();
        // At least one id is kept even if the setting is zero or negative; with a limit of 3 and
        // five monsters, only the three nearest are stored.
        int maxDangers = Math.max(1, WebShooter.SPIDER_SENSE_MAX_DANGERS);
        for (int i = 0; i < Math.min(maxDangers, currentDangers.size()); i++) {
            ACTIVE_DANGERS.add(currentDangers.get(i).getUUID());
        }

        Entity dangerousProjectile = findDangerousProjectile(client);
        if (dangerousProjectile != null) {
            currentProjectileId = dangerousProjectile.getUUID();
            // Math.max never shortens a longer window already set by an alert.
            dangerIndicatorUntil = Math.max(dangerIndicatorUntil, Util.getMillis() + WebShooter.SPIDER_SENSE_SLOWDOWN_DURATION_MS);
            activateSlowMotion(client, WebShooter.SPIDER_SENSE_SLOWDOWN_TICK_RATE);
        }

        // The nearest creeper takes over the alert id, even if triggerDangerAlert set another
        // monster this tick.
        Entity dangerousCreeper = findDangerousCreeper(client);
        if (dangerousCreeper != null) {
            currentDangerIdForAlert = dangerousCreeper.getUUID();
            dangerIndicatorUntil = Math.max(dangerIndicatorUntil, Util.getMillis() + WebShooter.SPIDER_SENSE_SLOWDOWN_DURATION_MS);
            // While slow motion is on, activateSlowMotion only lowers the rate, so the smallest
            // rate asked for stays until slow motion ends.
            if (dangerousCreeper instanceof Creeper creeper) {
                if (creeper.isIgnited()) {
                    activateSlowMotion(client, WebShooter.SPIDER_SENSE_IGNITED_CREEPER_TICK_RATE);
                } else {
                    activateSlowMotion(client, WebShooter.SPIDER_SENSE_CREEPER_TICK_RATE);
                }
            }
        }

        // Slow motion ends once the last extension has expired. The projectile id is cleared with
        // it, or, where nothing was slowed (a remote server), when the indicator window has ended.
        // The creeper alert id stays until it is replaced or reset.
        if (slowMotionActive && Util.getMillis() >= slowdownUntil) {
            deactivateSlowMotion(client);
            currentProjectileId = null;
        } else if (!slowMotionActive && Util.getMillis() >= dangerIndicatorUntil) {
            currentProjectileId = null;
        }
    }

    /**
     * The search area is a box, not a sphere: with a radius of 16, a monster 16 blocks off on both
     * x and z, about 22.6 blocks away, still counts. The projectile and creeper searches work the
     * same way.
     */
    private static List<Entity> findDangerousMobs(Minecraft client) {
        double radius = WebShooter.SPIDER_SENSE_DISTANCE;
        AABB area = client.player.getBoundingBox().inflate(radius);

        List<Entity> dangers = new ArrayList<>();
        for (Monster mob : client.level.getEntitiesOfClass(Monster.class, area, SpiderSenseClient::isDangerousMonster)) {
            if (mob.isAlive()) {
                dangers.add(mob);
            }
        }

        // Sort by distance - closest first
        dangers.sort(Comparator.comparingDouble(entity -> entity.distanceToSqr(client.player)));
        return dangers;
    }

    /**
     * Spiders and cave spiders are never counted, so they neither trigger the alert nor reach the
     * HUD as monster dangers.
     */
    private static boolean isDangerousMonster(Monster mob) {
        if (mob instanceof Spider || mob instanceof CaveSpider) {
            return false;
        }
        return mob.isAlive();
    }

    /**
     * Alerts within SPIDER_SENSE_COOLDOWN_MS of the last one are dropped: with a 3000 ms cooldown
     * and an alert at 10000, a newcomer at 12000 is ignored and one at 13000 sounds. The indicator
     * deadline is assigned here, not extended.
     */
    private static void triggerDangerAlert(Minecraft client, Entity danger) {
        long now = Util.getMillis();
        if (now - lastDangerAlert < WebShooter.SPIDER_SENSE_COOLDOWN_MS) {
            return;
        }
        lastDangerAlert = now;
        dangerIndicatorUntil = now + WebShooter.SPIDER_SENSE_ALERT_DURATION_MS;
        currentDangerIdForAlert = danger.getUUID();
        client.player.playSound(WebShooterSounds.SPIDER_SENSE, 1.0f, 1.0f);
    }

    private static Entity findDangerousProjectile(Minecraft client) {
        double radius = WebShooter.SPIDER_SENSE_PROJECTILE_DISTANCE;
        AABB area = client.player.getBoundingBox().inflate(radius);

        Projectile closest = null;
        double closestDistanceSquared = Double.MAX_VALUE;

        for (Projectile projectile : client.level.getEntitiesOfClass(Projectile.class, area)) {
            // The player's own projectiles are skipped.
            if (!projectile.isAlive() || projectile.getOwner() == client.player) {
                continue;
            }

            Vec3 velocity = projectile.getDeltaMovement();
            // A squared speed under 0.0025 means under 0.05 blocks per tick, so resting or nearly
            // stopped projectiles are ignored.
            if (velocity.lengthSqr() < 0.0025) {
                continue;
            }

            Vec3 toPlayer = client.player.position().subtract(projectile.position());
            // A projectile within 0.01 blocks of the player is skipped before normalize, which
            // would otherwise work on an almost zero vector.
            if (toPlayer.lengthSqr() < 1.0e-4) {
                continue;
            }

            // The dot product with the unit vector toward the player gives the speed of approach.
            // An arrow moving (0.5, 0, 0) with the player due +x gives 0.5 and is kept; one moving
            // (-0.5, 0, 0) gives -0.5 and is skipped.
            double approaching = velocity.dot(toPlayer.normalize());
            if (approaching <= 0.0) {
                continue;
            }

            // Squared distances compare the same way as distances, so no square root is needed.
            double distanceSquared = projectile.distanceToSqr(client.player);
            if (distanceSquared < closestDistanceSquared) {
                closest = projectile;
                closestDistanceSquared = distanceSquared;
            }
        }

        return closest;
    }

    private static Entity findDangerousCreeper(Minecraft client) {
        double radius = WebShooter.SPIDER_SENSE_CREEPER_DISTANCE;
        AABB area = client.player.getBoundingBox().inflate(radius);

        Creeper closest = null;
        double closestDistanceSquared = Double.MAX_VALUE;

        // Any living creeper in the box qualifies, whether or not it is ignited or approaching.
        for (Creeper creeper : client.level.getEntitiesOfClass(Creeper.class, area)) {
            if (!creeper.isAlive()) {
                continue;
            }

            double distanceSquared = creeper.distanceToSqr(client.player);
            if (distanceSquared < closestDistanceSquared) {
                closest = creeper;
                closestDistanceSquared = distanceSquared;
            }
        }

        return closest;
    }

    /**
     * Only an integrated server's tick rate can be changed. On a remote server this returns before
     * touching slowdownUntil, so slowMotionActive stays false and tick clears the projectile id by
     * the indicator deadline instead.
     */
    private static void activateSlowMotion(Minecraft client, float tickRate) {
        if (!client.hasSingleplayerServer()) {
            return;
        }

        IntegratedServer server = client.getSingleplayerServer();
        if (server == null) {
            return;
        }

        // Each call pushes the end later, never earlier.
        slowdownUntil = Math.max(slowdownUntil, Util.getMillis() + WebShooter.SPIDER_SENSE_SLOWDOWN_DURATION_MS);
        if (slowMotionActive) {
            float currentRate = server.tickRateManager().tickrate();
            // A higher rate never replaces a lower one already set: at a rate of 10, a request for
            // 5 applies and a request for 15 does not.
            if (tickRate < currentRate) {
                server.tickRateManager().setTickRate(tickRate);
            }
            return;
        }

        server.tickRateManager().setTickRate(tickRate);
        slowMotionActive = true;
    }

    private static void deactivateSlowMotion(Minecraft client) {
        if (client.hasSingleplayerServer()) {
            IntegratedServer server = client.getSingleplayerServer();
            if (server != null) {
                // 20 ticks per second is the game's normal rate.
                server.tickRateManager().setTickRate(20.0f);
            }
        }
        // The flag and deadline are cleared even when no server is left, so a stale slowdown
        // cannot outlive the world.
        slowMotionActive = false;
        slowdownUntil = 0L;
    }

    /**
     * Clears everything that tick and renderHud read, so the next helmet or world starts without
     * stale ids and every nearby monster counts as new.
     */
    private static void resetState(Minecraft client) {
        PREVIOUS_DANGERS.clear();
        ACTIVE_DANGERS.clear();
        currentDangerIdForAlert = null;
        currentProjectileId = null;
        lastDangerAlert = 0L;
        dangerIndicatorUntil = 0L;
        slowdownUntil = 0L;
        if (slowMotionActive) {
            deactivateSlowMotion(client);
        }
    }

    /**
     * Minecraft yaw 0 faces +z, while atan2(dz, dx) measures from +x toward +z, so adding 90
     * degrees lines the two up. With yaw 0 and a danger straight along +z, both angles are pi/2
     * and the result is 0, front.
     */
    private static int getDirection(Minecraft client, Entity danger) {
        double dx = danger.getX() - client.player.getX();
        double dz = danger.getZ() - client.player.getZ();

        // Angle from player to danger (in radians)
        double dangerAngle = Math.atan2(dz, dx);

        // Player's facing direction
        double playerAngle = Math.toRadians(client.player.getYRot() + 90);

        // Relative angle from player's view
        double relative = dangerAngle - playerAngle;

        // Normalize to [-pi, pi]
        while (relative > Math.PI) relative -= 2 * Math.PI;
        while (relative < -Math.PI) relative += 2 * Math.PI;

        // Convert to direction index (0 = front, 2 = right, 4 = back, 6 = left)
        double sector = (Math.PI / 4);
        // Sectors are centred on each direction: a relative angle of pi/2 gives floor((pi/2 +
        // pi/8) / (pi/4)) = floor(2.5) = 2, right, and -pi gives floor(-3.5) = -4.
        int direction = (int) Math.floor((relative + sector / 2) / sector);
        // The double modulo wraps negatives into 0 to 7, so -4 becomes 4 (back) and -1 becomes 7.
        return ((direction % DIRECTION_COUNT) + DIRECTION_COUNT) % DIRECTION_COUNT;
    }

    /**
     * Entities are looked up by id on every frame, so those that are unloaded or dead are skipped.
     * The alert danger raises its sector only to 1, because it is often also in ACTIVE_DANGERS and
     * would otherwise be counted twice; the projectile always adds one.
     */
    private static int[] calculateDangerCounts(Minecraft client) {
        int[] dangerCount = new int[DIRECTION_COUNT];

        // Count all active dangers
        for (UUID id : ACTIVE_DANGERS) {
            Entity danger = client.level.getEntity(id);
            if (danger != null && danger.isAlive()) {
                int direction = getDirection(client, danger);
                dangerCount[direction]++;
            }
        }

        // Include current alert danger
        if (currentDangerIdForAlert != null) {
            Entity danger = client.level.getEntity(currentDangerIdForAlert);
            if (danger != null && danger.isAlive()) {
                int direction = getDirection(client, danger);
                dangerCount[direction] = Math.max(dangerCount[direction], 1);
            }
        }

        // Include current projectile danger
        if (currentProjectileId != null) {
            Entity projectile = client.level.getEntity(currentProjectileId);
            if (projectile != null && projectile.isAlive()) {
                int direction = getDirection(client, projectile);
                dangerCount[direction]++;
            }
        }

        return dangerCount;
    }

    private static Entity findMostDangerousEntityInDirection(Minecraft client, int direction) {
        Entity best = null;
        int bestPriority = -1;

        // Check all active dangers in this direction
        for (UUID id : ACTIVE_DANGERS) {
            Entity danger = client.level.getEntity(id);
            if (danger != null && danger.isAlive()) {
                int dangerDirection = getDirection(client, danger);
                if (dangerDirection == direction) {
                    int priority = getDangerPriority(danger);
                    if (priority > bestPriority) {
                        best = danger;
                        bestPriority = priority;
                    }
                }
            }
        }

        // Check current projectile
        if (currentProjectileId != null) {
            Entity projectile = client.level.getEntity(currentProjectileId);
            if (projectile != null && projectile.isAlive()) {
                int projDirection = getDirection(client, projectile);
                if (projDirection == direction) {
                    int priority = 100; // Projectiles have highest priority
                    if (priority > bestPriority) {
                        best = projectile;
                        bestPriority = priority;
                    }
                }
            }
        }

        // Check current alert danger
        if (currentDangerIdForAlert != null) {
            Entity danger = client.level.getEntity(currentDangerIdForAlert);
            if (danger != null && danger.isAlive()) {
                int dangerDirection = getDirection(client, danger);
                if (dangerDirection == direction) {
                    int priority = getDangerPriority(danger);
                    if (priority > bestPriority) {
                        best = danger;
                    }
                }
            }
        }

        return best;
    }

    private static int getDangerPriority(Entity danger) {
        if (danger instanceof Projectile) {
            return 100;
        }
        if (danger instanceof Creeper creeper && creeper.isIgnited()) {
            return 90;
        }
        if (danger instanceof Creeper) {
            return 70;
        }
        return 50;
    }

    /**
     * The player and helmet are checked again because frames are drawn between ticks.
     */
    private static void renderHud(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        Minecraft client = Minecraft.getInstance();
        if (client.player == null || client.level == null) {
            return;
        }

        if (!WebShooterMovement.hasSpiderSuitHelmet(client.player)) {
            return;
        }

        long now = Util.getMillis();
        if (now >= dangerIndicatorUntil) {
            return;
        }

        // Count dangers per direction
        int[] dangerCount = calculateDangerCounts(client);
        // Here and below, only whether a count is non-zero matters, not its size.
        boolean hasDanger = false;
        for (int count : dangerCount) {
            if (count > 0) {
                hasDanger = true;
                break;
            }
        }

        if (!hasDanger) {
            return;
        }

        int width = graphics.guiWidth();
        int height = graphics.guiHeight();
        // pulse swings between 0.64 and 1.0, with a period of about 534 ms (2 pi times 85).
        float pulse = 0.82f + 0.18f * Mth.sin(now / 85f);
        // The white base alpha therefore ranges from about 92 to 145.
        int baseAlpha = Mth.clamp((int) (145 * pulse), 0, 255);
        // Packs the color as ARGB: alpha in the top byte, white in the other three.
        int baseColor = (baseAlpha & 0xFF) << 24 | 0xFFFFFF;

        // Draw base white overlay
        graphics.blit(RenderPipelines.GUI_TEXTURED, SPIDER_SENSE_TEXTURE,
                0, 0, 0.0f, 0.0f, width, height, TEXTURE_WIDTH, TEXTURE_HEIGHT, baseColor);

        // Draw a red overlay for each direction that has danger
        for (int direction = 0; direction < DIRECTION_COUNT; direction++) {
            int count = dangerCount[direction];
            if (count > 0) {
                // Encode direction in the red channel for the shader
                int encodedDirection = Mth.clamp((int) ((direction + 0.5f) / DIRECTION_COUNT * 255.0f), 0, 255);
                // Alpha follows the pulse
                int alpha = Mth.clamp((int) (255 * pulse), 0, 255);
                // Green and blue stay 0, and the alpha, from 163 to 255, goes in the top byte.
                int encodedColor = (alpha & 0xFF) << 24 | (encodedDirection & 0xFF) << 16;

                // Draws one full-screen pass per direction with danger, so up to eight red passes
                // go over the base.
                graphics.blit(SpiderSenseRenderPipeline.SPIDER_SENSE_RED, SPIDER_SENSE_TEXTURE,
                        0, 0, 0.0f, 0.0f, width, height, TEXTURE_WIDTH, TEXTURE_HEIGHT, encodedColor);
            }
        }
    }
}
