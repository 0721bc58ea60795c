/*
 * Drives a Game world through its client to check attack routing and a spider-sense overlay. The
 * sense tests start from withHelmet, spawn entities and tick the client. They then read three
 * results: red blits from renderGui, spider-sense sounds in the client level, and the integrated
 * server's tick rate. Each danger direction gets its own red byte, 64 apart, and redPasses sorts
 * them so drawing order does not matter. Tests that shorten SPIDER_SENSE_SLOWDOWN_DURATION_MS put
 * it back in finally, since WebShooter's fields are static and outlive the test.
 */
package com.telsano.webshooter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telsano.webshooter.block.ModBlocks;
import com.telsano.webshooter.client.SpiderSenseRenderPipeline;
import com.telsano.webshooter.item.ModItems;

import java.lang.reflect.Field;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.spider.Spider;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

/**
 * Job 25 (attack routing) and job 26 (spider sense).
 */
class ClientTest {
    @Test
    void theAttackGoesAheadWithNeitherItemOrNoClickAndTheVenomHandWins() {
        Game game = new Game();
        // The stone at z=10 gives the aim a surface, and the web is expected on the block just
        // before it, at z=9.
        game.level.setBlock(new BlockPos(0, 65, 10), Blocks.STONE.defaultBlockState(), 3);
        assertTrue(game.client.attack(1));
        game.hold(InteractionHand.MAIN_HAND, ModItems.WEB_SHOOTER);
        // With only the web shooter the attack still goes ahead, and after a tick nothing has been
        // placed at z=9.
        assertTrue(game.client.attack(0));
        game.tick();
        assertTrue(game.level.getBlockState(new BlockPos(0, 65, 9)).isAir());

        game.hold(InteractionHand.OFF_HAND, ModItems.VENOM_HAND);
        // With the venom hand in the off hand the attack is consumed and returns false, even
        // though the main hand still holds the web shooter.
        assertFalse(game.client.attack(1));
        game.tick();
        assertTrue(game.level.getBlockState(new BlockPos(0, 65, 9)).is(ModBlocks.VENOM_WEB));
    }

    /**
     * A world whose client has ticked once without the helmet, then put it on.
     */
    private static Game withHelmet() {
        Game game = new Game();
        game.tick();
        game.wear(ModItems.SPIDER_SUIT_HELMET, null, null, null);
        return game;
    }

    private static List<Integer> redPasses(Game game) {
        GuiGraphicsExtractor graphics = game.client.renderGui(480, 270);
        assertEquals(List.of(), graphics.missingTextures);
        // The first blit is expected to be a plain GUI_TEXTURED pass; the red passes are picked
        // out by pipeline identity.
        assertEquals(RenderPipelines.GUI_TEXTURED, graphics.blits.get(0).pipeline());
        // >> binds tighter than &, so this takes the red byte: a color of 0xFF4F0000 gives 79.
        return graphics.blits.stream().filter(blit -> blit.pipeline() == SpiderSenseRenderPipeline.SPIDER_SENSE_RED)
                .map(blit -> blit.color() >> 16 & 0xFF).sorted().toList();
    }

    private static long alerts(Game game) {
        // The count covers the world's whole life, so tests compare running totals.
        return game.client.level.playedSounds.stream().filter(sound -> sound.sound().equals(WebShooterSounds.SPIDER_SENSE)).count();
    }

    @Test
    void aNewHostileMobAlertsAndShowsItsDirection() {
        Game game = withHelmet();
        game.spawn(new Spider(game.level), 0.5, 64.0, 3.5);
        // A nearby spider raises neither a sound nor an overlay while the helmet is worn.
        game.client.tick();
        assertEquals(0, alerts(game));
        assertEquals(0, game.client.renderGui(480, 270).blits.size());

        // A zombie on the −x side gives the single alert and the 79 pass.
        game.spawn(new Zombie(game.level), -3.5, 64.0, 0.5);
        game.client.tick();
        assertEquals(1, alerts(game));
        assertEquals(List.of(79), redPasses(game));

        game.wear(null, null, null, null);
        game.client.tick();
        assertEquals(0, game.client.renderGui(480, 270).blits.size());
    }

    @Test
    void eachDirectionOfDangerGetsItsOwnRedPass() {
        Game game = withHelmet();
        game.spawn(new Zombie(game.level), 0.5, 64.0, 4.5);
        game.spawn(new Zombie(game.level), -3.5, 64.0, 0.5);
        game.spawn(new Zombie(game.level), 0.5, 64.0, -5.5);
        game.spawn(new Zombie(game.level), 6.5, 64.0, 0.5);
        game.client.tick();
        // Zombies on ±z and ±x give four distinct passes, one per direction.
        assertEquals(List.of(15, 79, 143, 207), redPasses(game));
    }

    @Test
    void alertsWaitOutTheCooldown() throws InterruptedException {
        Game game = withHelmet();
        game.spawn(new Zombie(game.level), 0.5, 64.0, 4.5);
        game.client.tick();
        game.spawn(new Zombie(game.level), -3.5, 64.0, 0.5);
        // A second mob inside the cooldown adds no sound, so the count stays at 1.
        game.client.tick();
        assertEquals(1, alerts(game));

        // The cooldown is wall-clock milliseconds, so the test sleeps it out with 20 ms to spare
        // before the third zombie alerts again.
        Thread.sleep(WebShooter.SPIDER_SENSE_COOLDOWN_MS + 20L);
        game.spawn(new Zombie(game.level), 6.5, 64.0, 0.5);
        game.client.tick();
        assertEquals(2, alerts(game));
    }

    @Test
    void projectilesAndCreepersSlowTheServerUntilTheWindowEnds() throws InterruptedException {
        int window = WebShooter.SPIDER_SENSE_SLOWDOWN_DURATION_MS;
        // A 200 ms window lets the 250 ms sleeps below outlast it by 50 ms.
        WebShooter.SPIDER_SENSE_SLOWDOWN_DURATION_MS = 200;
        try {
            Game game = withHelmet();
            Creeper creeper = game.spawn(new Creeper(game.level), 3.5, 64.0, 0.5);
            game.client.tick();
            assertEquals(WebShooter.SPIDER_SENSE_CREEPER_TICK_RATE, game.server.tickRateManager().tickrate());
            creeper.ignite();
            game.client.tick();
            assertEquals(WebShooter.SPIDER_SENSE_IGNITED_CREEPER_TICK_RATE, game.server.tickRateManager().tickrate());
            creeper.discard();

            Thread.sleep(250L);
            game.client.tick();
            // With the creeper gone and the window passed, the tick rate is back to the normal 20.
            assertEquals(20.0F, game.server.tickRateManager().tickrate());

            Projectile arrow = game.spawn(new Projectile(game.level), 0.5, 65.0, 6.5);
            arrow.setDeltaMovement(0.0, 0.0, -1.0);
            // An arrow heading at the player but owned by them leaves the rate alone; the same
            // arrow with no owner slows the server.
            arrow.setOwner(game.client.player);
            game.client.tick();
            assertEquals(20.0F, game.server.tickRateManager().tickrate());
            arrow.setOwner(null);
            game.client.tick();
            assertEquals(WebShooter.SPIDER_SENSE_SLOWDOWN_TICK_RATE, game.server.tickRateManager().tickrate());

            arrow.setDeltaMovement(0.0, 0.0, 1.0);
            game.wear(null, null, null, null);
            game.client.tick();
            assertEquals(20.0F, game.server.tickRateManager().tickrate());
        } finally {
            WebShooter.SPIDER_SENSE_SLOWDOWN_DURATION_MS = window;
        }
    }

    @Test
    void onARemoteServerAProjectileThatCameToRestLeavesWithItsWindow() throws Exception {
        int window = WebShooter.SPIDER_SENSE_SLOWDOWN_DURATION_MS;
        WebShooter.SPIDER_SENSE_SLOWDOWN_DURATION_MS = 200;
        try {
            Game game = withHelmet();
            // A client on a remote server has no integrated server.
            Field singleplayerServer = Minecraft.class.getDeclaredField("singleplayerServer");
            singleplayerServer.setAccessible(true);
            singleplayerServer.set(game.client, null);
            Projectile arrow = game.spawn(new Projectile(game.level), 0.5, 65.0, 6.5);
            arrow.setDeltaMovement(0.0, 0.0, -1.0);
            game.client.tick();
            assertEquals(List.of(15), redPasses(game));

            arrow.setDeltaMovement(0.0, 0.0, 0.0);
            Thread.sleep(250L);
            // After the arrow stops and its window runs out, the new zombie leaves only its own 79
            // pass, so the resting arrow's pass has gone.
            game.client.tick();
            game.spawn(new Zombie(game.level), -3.5, 64.0, 0.5);
            game.client.tick();
            assertEquals(List.of(79), redPasses(game));
        } finally {
            WebShooter.SPIDER_SENSE_SLOWDOWN_DURATION_MS = window;
        }
    }
}
