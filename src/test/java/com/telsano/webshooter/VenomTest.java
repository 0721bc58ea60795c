/*
 * Drives a simulated Game through the venom items: the symbiote turning a full spider suit into
 * the venom suit and hand, the bell turning it back, the venom hand's yank, grab, blast and burst,
 * the worn suit's attribute, health and night vision effects, and its wall climb. Each test builds
 * a fresh Game and dresses or arms its player. It then calls use, a client attack or tick, and
 * reads back the player, the level and the recorded sounds. The two suit arrays line up index by
 * index with SLOTS, helmet first and boots last, and assertWearing relies on that order.
 */
package com.telsano.webshooter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telsano.webshooter.block.ModBlocks;
import com.telsano.webshooter.item.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

/**
 * Jobs 13 to 19: transform, revert, the venom hand's yank, grab, blast and burst, the suit's
 * bonuses and its wall climb.
 */
class VenomTest {
    private static final Item[] SPIDER_SUIT = {ModItems.SPIDER_SUIT_HELMET, ModItems.SPIDER_SUIT, ModItems.SPIDER_SUIT_LEGGINGS, ModItems.SPIDER_SUIT_BOOTS};
    private static final Item[] VENOM_SUIT = {ModItems.VENOM_HELMET, ModItems.VENOM_CHEST, ModItems.VENOM_LEGGINGS, ModItems.VENOM_BOOTS};
    private static final EquipmentSlot[] SLOTS = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};

    /**
     * Checks that each of the four armour slots holds the piece at the same index of the given
     * suit; on failure the message names the slot and the stack it actually holds.
     */
    private static void assertWearing(Game game, Item[] suit) {
        for (int piece = 0; piece < 4; piece++) {
            assertTrue(game.player.getItemBySlot(SLOTS[piece]).is(suit[piece]), SLOTS[piece] + " " + game.player.getItemBySlot(SLOTS[piece]));
        }
    }

    @Test
    void theSymbioteTurnsAFullSpiderSuitIntoVenom() {
        Game game = new Game();
        game.wear(SPIDER_SUIT[0], SPIDER_SUIT[1], SPIDER_SUIT[2], SPIDER_SUIT[3]);
        game.hold(InteractionHand.OFF_HAND, ModItems.SYMBIOTE);
        // The symbiote is used from the off hand and the venom hand ends up in that same off hand,
        // so the swap lands in whichever hand held the symbiote.
        assertEquals(InteractionResult.SUCCESS, game.use(InteractionHand.OFF_HAND));
        assertWearing(game, VENOM_SUIT);
        assertTrue(game.player.getOffhandItem().is(ModItems.VENOM_HAND));
        assertTrue(game.played(SoundEvents.WARDEN_SONIC_BOOM));

        // With the boots slot empty the suit is incomplete, so the symbiote answers PASS and
        // nothing changes: it stays in hand and the spider helmet stays on.
        Game partial = new Game();
        partial.wear(SPIDER_SUIT[0], SPIDER_SUIT[1], SPIDER_SUIT[2], null);
        partial.hold(InteractionHand.MAIN_HAND, ModItems.SYMBIOTE);
        assertEquals(InteractionResult.PASS, partial.use(InteractionHand.MAIN_HAND));
        assertTrue(partial.player.getMainHandItem().is(ModItems.SYMBIOTE));
        assertTrue(partial.player.getItemBySlot(EquipmentSlot.HEAD).is(ModItems.SPIDER_SUIT_HELMET));
    }

    @Test
    void theBellRevertsVenomAndIsUsedUp() {
        Game game = new Game();
        // Only the helmet is venom and the venom hand sits in inventory slot 7, yet after the bell
        // all four slots hold spider pieces and slot 7 holds a symbiote again.
        game.wear(VENOM_SUIT[0], null, null, null);
        game.player.getInventory().setItem(7, new ItemStack(ModItems.VENOM_HAND));
        // A stack of two bells shows that one use takes exactly one.
        game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.ANTI_SYMBIOTE_BELL, 2));
        assertEquals(InteractionResult.SUCCESS, game.use(InteractionHand.MAIN_HAND));
        assertWearing(game, SPIDER_SUIT);
        assertTrue(game.player.getInventory().getItem(7).is(ModItems.SYMBIOTE));
        assertEquals(1, game.player.getMainHandItem().getCount());
        assertTrue(game.played(SoundEvents.BELL_BLOCK));

        // With nothing venom left the bell passes and is not spent, so the count stays at 1.
        assertEquals(InteractionResult.PASS, game.use(InteractionHand.MAIN_HAND));
        assertEquals(1, game.player.getMainHandItem().getCount());
    }

    @Test
    void theVenomHandYanksAndSneakingGrabs() {
        Game game = new Game();
        game.hold(InteractionHand.MAIN_HAND, ModItems.VENOM_HAND);
        game.level.setBlock(new BlockPos(0, 65, 10), Blocks.STONE.defaultBlockState(), 3);
        game.use(InteractionHand.MAIN_HAND);
        // The push grows linearly from MIN_LAUNCH_FORCE to MAX_LAUNCH_FORCE with hit distance over
        // MAX_WEB_DISTANCE; the stone is 9.5 blocks ahead, so the +Z velocity is MIN + (MAX − MIN)
        // · 9.5 / MAX_WEB_DISTANCE.
        double force = WebShooter.MIN_LAUNCH_FORCE + (WebShooter.MAX_LAUNCH_FORCE - WebShooter.MIN_LAUNCH_FORCE) * 9.5 / WebShooter.MAX_WEB_DISTANCE;
        assertEquals(force, game.player.getDeltaMovement().z, 1e-9);
        // hurtMarked flags the changed velocity to be sent to the client.
        assertTrue(game.player.hurtMarked);

        // Sneaking turns the same use into a grab: the stone leaves the world and turns up in
        // inventory slot 1.
        game.sneak(true);
        game.use(InteractionHand.MAIN_HAND);
        assertTrue(game.level.getBlockState(new BlockPos(0, 65, 10)).isAir());
        assertTrue(game.player.getInventory().getItem(1).is(Items.STONE));

        // Bedrock is left in place, and so is stone once the player is in adventure mode.
        game.level.setBlock(new BlockPos(0, 65, 10), Blocks.BEDROCK.defaultBlockState(), 3);
        game.use(InteractionHand.MAIN_HAND);
        assertTrue(game.level.getBlockState(new BlockPos(0, 65, 10)).is(Blocks.BEDROCK));
        game.level.setBlock(new BlockPos(0, 65, 10), Blocks.STONE.defaultBlockState(), 3);
        game.player.setGameMode(GameType.ADVENTURE);
        game.use(InteractionHand.MAIN_HAND);
        assertTrue(game.level.getBlockState(new BlockPos(0, 65, 10)).is(Blocks.STONE));
    }

    @Test
    void leftClickBlastsVenomWebsAndSneakingBurstsTheMobs() {
        Game game = new Game();
        game.hold(InteractionHand.MAIN_HAND, ModItems.VENOM_HAND);
        game.level.setBlock(new BlockPos(0, 65, 10), Blocks.STONE.defaultBlockState(), 3);
        // A left click with the venom hand puts a venom web in the air cell at z 9, just in front
        // of the stone's face; the check waits one tick after the click.
        assertFalse(game.client.attack(1));
        game.tick();
        assertTrue(game.level.getBlockState(new BlockPos(0, 65, 9)).is(ModBlocks.VENOM_WEB));

        // A sneaking left click webs the cell the zombie stands in, puts the held item on cooldown
        // and throws the player upward.
        Zombie zombie = game.spawn(new Zombie(game.level), -3.5, 64.0, 0.5);
        game.sneak(true);
        assertFalse(game.client.attack(1));
        game.tick();
        assertTrue(game.level.getBlockState(BlockPos.containing(zombie.getX(), zombie.getY(), zombie.getZ())).is(ModBlocks.VENOM_WEB));
        assertTrue(game.player.getCooldowns().isOnCooldown(game.player.getMainHandItem()));
        // The lower bound leaves room for some loss of upward speed over the tick after the
        // launch.
        assertTrue(game.player.getDeltaMovement().y >= WebShooter.BURST_JUMP_FORCE - 0.08 - 1e-9);
    }

    @Test
    void suitBonusesHealthClampAndNightVision() {
        Game game = new Game();
        game.wear(VENOM_SUIT[0], VENOM_SUIT[1], VENOM_SUIT[2], VENOM_SUIT[3]);
        game.tick();
        // With all four pieces worn, speed and jump are the base 0.1 and 0.42 scaled by one plus
        // their bonus, attack damage is 1 plus a flat bonus, and the fall damage multiplier is
        // replaced outright by VENOM_FALL_DAMAGE.
        assertEquals(0.1 * (1 + WebShooter.VENOM_SPEED_BONUS), game.player.getAttribute(Attributes.MOVEMENT_SPEED).getValue(), 1e-9);
        assertEquals(0.42 * (1 + WebShooter.VENOM_JUMP_BONUS), game.player.getAttribute(Attributes.JUMP_STRENGTH).getValue(), 1e-9);
        assertEquals(1 + WebShooter.VENOM_STRENGTH_BONUS, game.player.getAttribute(Attributes.ATTACK_DAMAGE).getValue(), 1e-9);
        assertEquals(WebShooter.VENOM_FALL_DAMAGE, game.player.getAttribute(Attributes.FALL_DAMAGE_MULTIPLIER).getValue(), 1e-9);
        assertEquals(40.0F, game.player.getMaxHealth());
        assertNotNull(game.player.getEffect(MobEffects.NIGHT_VISION));

        // Twenty ticks from 35 health add exactly 0.5, which the exact float comparison pins down.
        game.player.setHealth(35.0F);
        for (int tick = 0; tick < 20; tick++) {
            game.tick();
        }
        assertEquals(35.5F, game.player.getHealth());

        // Taking the chest off drops max health to 20, clamps the current 35.5 down to it and
        // returns attack damage to 1.
        game.player.setItemSlot(EquipmentSlot.CHEST, ItemStack.EMPTY);
        game.tick();
        assertEquals(20.0F, game.player.getMaxHealth());
        assertEquals(20.0F, game.player.getHealth());
        assertEquals(1.0, game.player.getAttribute(Attributes.ATTACK_DAMAGE).getValue(), 1e-9);

        // Night vision goes only once the helmet comes off.
        game.player.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
        game.tick();
        assertNull(game.player.getEffect(MobEffects.NIGHT_VISION));
    }

    @Test
    void takingTheHelmetOffKeepsNightVisionFromElsewhere() {
        Game game = new Game();
        game.wear(VENOM_SUIT[0], null, null, null);
        game.tick();
        // A night vision effect added from elsewhere after the helmet's own must still be there
        // once the helmet comes off.
        game.player.addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION, 3600, 0, false, true, true));
        game.player.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
        game.tick();
        assertNotNull(game.player.getEffect(MobEffects.NIGHT_VISION));
    }

    @Test
    void theVenomChestClimbsWallsOnServerAndClient() {
        Game game = new Game();
        game.wear(null, VENOM_SUIT[1], null, null);
        // The same wall-climb check runs on the server player ticked by the server and on the
        // client player ticked by the client, both at VENOM_WALL_CLIMB_SPEED.
        SpiderSuitTest.assertWallClimb(game.player, game.server::tick, WebShooter.VENOM_WALL_CLIMB_SPEED);
        SpiderSuitTest.assertWallClimb(game.client.player, game.client::tick, WebShooter.VENOM_WALL_CLIMB_SPEED);
    }
}
