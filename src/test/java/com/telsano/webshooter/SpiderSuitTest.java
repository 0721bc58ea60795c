/*
 * Checks the spider suit's attribute bonuses, healing, wall climb and spider calming on a fresh
 * Game per test, using WebShooter's default values. value reads an attribute after all its
 * modifiers. assertWallClimb takes the entity and the tick to run, so the same wall checks run for
 * the server player with server ticks and for the client player with client ticks.
 */
package com.telsano.webshooter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telsano.webshooter.item.ModItems;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.spider.CaveSpider;
import net.minecraft.world.entity.monster.spider.Spider;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

/**
 * Jobs 7 to 9: the spider suit's piece bonuses, wall climb and spider calm.
 */
class SpiderSuitTest {
    private static double value(Game game, Attribute attribute) {
        return game.player.getAttribute(attribute).getValue();
    }

    @Test
    void eachPieceGivesItsBonusUntilTheTickItComesOff() {
        Game game = new Game();
        game.wear(null, ModItems.SPIDER_SUIT, ModItems.SPIDER_SUIT_LEGGINGS, ModItems.SPIDER_SUIT_BOOTS);
        // Bonuses apply on the next tick. Speed becomes 0.1 × 1.5 = 0.15 and jump becomes 0.42 ×
        // 1.75 = 0.735. The fall damage multiplier becomes 0.25 and attack damage 2.0, against
        // bases of 1.0.
        game.tick();
        assertEquals(0.1 * 1.5, value(game, Attributes.MOVEMENT_SPEED), 1e-9);
        assertEquals(0.42 * 1.75, value(game, Attributes.JUMP_STRENGTH), 1e-9);
        assertEquals(0.25, value(game, Attributes.FALL_DAMAGE_MULTIPLIER), 1e-9);
        assertEquals(2.0, value(game, Attributes.ATTACK_DAMAGE), 1e-9);

        // Without the leggings, speed and jump drop back to base on the next tick while the fall
        // damage multiplier stays at 0.25.
        game.player.setItemSlot(EquipmentSlot.LEGS, ItemStack.EMPTY);
        game.tick();
        assertEquals(0.1, value(game, Attributes.MOVEMENT_SPEED), 1e-9);
        assertEquals(0.42, value(game, Attributes.JUMP_STRENGTH), 1e-9);
        assertEquals(0.25, value(game, Attributes.FALL_DAMAGE_MULTIPLIER), 1e-9);

        game.wear(null, null, null, null);
        game.tick();
        // With nothing worn, the remaining bonuses are gone as well.
        assertEquals(1.0, value(game, Attributes.FALL_DAMAGE_MULTIPLIER), 1e-9);
        assertEquals(1.0, value(game, Attributes.ATTACK_DAMAGE), 1e-9);
    }

    @Test
    void theFullSuitHealsAQuarterASecondBelowMaxHealth() {
        Game game = new Game();
        game.wear(ModItems.SPIDER_SUIT_HELMET, ModItems.SPIDER_SUIT, ModItems.SPIDER_SUIT_LEGGINGS, ModItems.SPIDER_SUIT_BOOTS);
        game.player.setHealth(10.0F);
        for (int tick = 0; tick < 40; tick++) {
            game.tick();
        }
        // 40 ticks make 2 seconds, and health is expected to rise from 10 to 10.5, a quarter
        // health per second.
        assertEquals(10.5F, game.player.getHealth());

        game.player.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
        for (int tick = 0; tick < 40; tick++) {
            game.tick();
        }
        // Without the helmet the suit is incomplete, and health stays at 10.5.
        assertEquals(10.5F, game.player.getHealth());
    }

    /**
     * Against a wall in the air: rising, or clinging while sneaking; off the wall gravity returns.
     */
    static void assertWallClimb(Entity player, Runnable tick, double climbSpeed) {
        // A horizontal collision while off the ground stands for touching a wall in mid-air.
        player.horizontalCollision = true;
        player.setOnGround(false);
        tick.run();
        assertTrue(player.getDeltaMovement().y >= climbSpeed, "climbing " + player.getDeltaMovement().y);

        player.setShiftKeyDown(true);
        // The first sneaking tick lets the cling take hold, and y is recorded only after it. The
        // next tick must then show no gravity, zero vertical speed and no movement.
        tick.run();
        double y = player.getY();
        tick.run();
        assertTrue(player.isNoGravity());
        assertEquals(0.0, player.getDeltaMovement().y, 1e-9);
        assertEquals(y, player.getY(), 1e-9);

        player.horizontalCollision = false;
        tick.run();
        // Off the wall, gravity is back and vertical speed is zero or falling.
        assertFalse(player.isNoGravity());
        assertTrue(player.getDeltaMovement().y <= 0.0);
    }

    @Test
    void theChestClimbsWallsOnServerAndClient() {
        Game game = new Game();
        game.wear(null, ModItems.SPIDER_SUIT, null, null);
        assertWallClimb(game.player, game.server::tick, WebShooter.SPIDER_WALL_CLIMB_SPEED);
        assertWallClimb(game.client.player, game.client::tick, WebShooter.SPIDER_WALL_CLIMB_SPEED);

        game.wear(null, null, null, null);
        game.player.horizontalCollision = true;
        game.player.setDeltaMovement(0.0, -0.5, 0.0);
        game.server.tick();
        // Without the chest, touching a wall while falling keeps the player falling.
        assertTrue(game.player.getDeltaMovement().y < 0.0);
    }

    @Test
    void theHelmetCalmsSpidersTargetingThePlayer() {
        Game game = new Game();
        game.wear(ModItems.SPIDER_SUIT_HELMET, null, null, null);
        Mob spider = game.spawn(new Spider(game.level), 5.5, 64.0, 0.5);
        Mob caveSpider = game.spawn(new CaveSpider(game.level), -5.5, 64.0, 0.5);
        Mob far = game.spawn(new Spider(game.level), 30.5, 64.0, 0.5);
        Mob zombie = game.spawn(new Zombie(game.level), 0.5, 64.0, 5.5);
        // With gravity off, each mob starts the tick rising at 0.4, so a vertical speed of exactly
        // 0 afterwards marks a calmed spider.
        for (Mob mob : new Mob[] {spider, caveSpider, far, zombie}) {
            mob.setTarget(game.player);
            mob.setAggressive(true);
            mob.setNoGravity(true);
            mob.setDeltaMovement(0.0, 0.4, 0.0);
        }
        game.server.tick();
        for (Mob mob : new Mob[] {spider, caveSpider}) {
            assertNull(mob.getTarget());
            assertFalse(mob.isAggressive());
            assertEquals(0.0, mob.getDeltaMovement().y);
        }
        // The spider 30 blocks away and the zombie keep the player as target, so the calm is
        // bounded by range and applies to spiders only.
        assertSame(game.player, far.getTarget());
        assertSame(game.player, zombie.getTarget());
        assertTrue(zombie.isAggressive());
    }
}
