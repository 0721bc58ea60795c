/*
 * Checks the web shooter through a simulated Game. A right-click use yanks the player toward what
 * it hits or, while sneaking, grabs the block into the inventory. A left click through the client
 * blasts a cobweb cluster or, while sneaking, bursts nearby mobs. Most tests start from
 * facingStone, act, then assert velocity, block states, item damage, cooldowns, and the sounds and
 * particles the level recorded. Other tests cover the cost of each action, the swap to a glove
 * once wear reaches the limit, creative mode taking no wear, and placeCobwebCluster called
 * directly.
 */
package com.telsano.webshooter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telsano.webshooter.item.ModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

/**
 * Jobs 2 to 6: the web shooter's yank, grapple, wear, blast and burst.
 */
class WebShooterTest {
    /**
     * A world with a shooter in the main hand, facing +Z at a stone 9.5 blocks from the eyes.
     */
    private static Game facingStone(Block block) {
        Game game = new Game();
        game.hold(InteractionHand.MAIN_HAND, ModItems.WEB_SHOOTER);
        game.level.setBlock(new BlockPos(0, 65, 10), block.defaultBlockState(), 3);
        return game;
    }

    private static ItemStack shooter(Game game) {
        return game.player.getMainHandItem();
    }

    @Test
    void yankPushesTowardTheHitHarderFartherThenCoolsDown() {
        Game game = facingStone(Blocks.STONE);
        game.use(InteractionHand.MAIN_HAND);
        // Same linear force as the venom hand: the stone is 9.5 blocks away, so the +Z push is MIN
        // + (MAX − MIN) · 9.5 / MAX_WEB_DISTANCE.
        double force = WebShooter.MIN_LAUNCH_FORCE + (WebShooter.MAX_LAUNCH_FORCE - WebShooter.MIN_LAUNCH_FORCE) * 9.5 / WebShooter.MAX_WEB_DISTANCE;
        assertEquals(force, game.player.getDeltaMovement().z, 1e-9);
        // The stone is straight ahead at eye level, so the push has no vertical part.
        assertEquals(0.0, game.player.getDeltaMovement().y, 1e-9);
        // One yank costs one point of damage.
        assertEquals(1, shooter(game).getDamageValue());
        assertTrue(game.played(WebShooterSounds.WEB_SHOOT));

        assertTrue(game.player.getCooldowns().isOnCooldown(shooter(game)));
        // The cooldown ends after exactly WEB_COOLDOWN_TICKS ticks.
        for (int tick = 0; tick < WebShooter.WEB_COOLDOWN_TICKS; tick++) {
            game.tick();
        }
        assertFalse(game.player.getCooldowns().isOnCooldown(shooter(game)));

        // At yaw 180 the player faces −Z, where the test placed nothing to hit. There is then no
        // push and no new wear, but particles are still sent.
        game.player.setYRot(180.0F);
        game.player.setDeltaMovement(0.0, 0.0, 0.0);
        // The particle count is taken before the miss so the assertion sees only the new ones.
        int particles = game.level.sentParticles.size();
        game.use(InteractionHand.MAIN_HAND);
        assertEquals(0.0, game.player.getDeltaMovement().length(), 1e-9);
        assertEquals(1, shooter(game).getDamageValue());
        assertTrue(game.level.sentParticles.size() > particles);
    }

    @Test
    void grappleTakesTheBlockIntoTheInventory() {
        Game game = facingStone(Blocks.STONE);
        game.sneak(true);
        game.use(InteractionHand.MAIN_HAND);
        assertTrue(game.level.getBlockState(new BlockPos(0, 65, 10)).isAir());
        assertTrue(game.player.getInventory().getItem(1).is(Items.STONE));
        // The grab costs 3 damage, against the yank's 1.
        assertEquals(3, shooter(game).getDamageValue());
        assertTrue(game.played(WebShooterSounds.WEB_GRAB));
    }

    @Test
    void grappleRefusesBlockEntitiesBlocksWithoutItemsUnbreakableBlocksAFullInventoryAndAdventureMode() {
        // Index 0 is a block entity, 1 a block with no item form and 2 unbreakable. Index 3 is
        // stone with slots 1 to 35 filled, and index 4 is stone in adventure mode. Each must leave
        // the block, the shooter's damage and the grab sound untouched.
        List<Block> blocks = List.of(Blocks.CHEST, Blocks.PISTON_HEAD, Blocks.BEDROCK, Blocks.STONE, Blocks.STONE);
        for (int refused = 0; refused < blocks.size(); refused++) {
            Block block = blocks.get(refused);
            Game game = facingStone(block);
            if (refused == 3) {
                for (int slot = 1; slot < 36; slot++) {
                    game.player.getInventory().setItem(slot, new ItemStack(ModItems.WEB_GLOVE));
                }
            } else if (refused == 4) {
                game.player.setGameMode(GameType.ADVENTURE);
            }
            game.sneak(true);
            game.use(InteractionHand.MAIN_HAND);
            assertTrue(game.level.getBlockState(new BlockPos(0, 65, 10)).is(block), block.toString());
            assertEquals(0, shooter(game).getDamageValue());
            assertFalse(game.played(WebShooterSounds.WEB_GRAB));
        }
    }

    /**
     * The yank's wear (WebShooterItem) and the blast's (WebShooterCombat), each from an off-hand shooter.
     */
    @Test
    void wearThatReachesTheMaximumSwapsTheShooterInItsOwnHandForAGlove() {
        // For each cost in turn, damage starts at WEB_SHOOTER_DURABILITY minus that cost, so the
        // next yank or blast brings it exactly to the limit.
        for (int wear : new int[] {WebShooter.WEB_YANK_DURABILITY_COST, WebShooter.WEB_BLAST_DURABILITY_COST}) {
            Game game = facingStone(Blocks.STONE);
            // The diamond in the main hand must stay there, showing that only the off hand that
            // held the shooter gets the glove.
            game.hold(InteractionHand.MAIN_HAND, Items.DIAMOND);
            game.hold(InteractionHand.OFF_HAND, ModItems.WEB_SHOOTER);
            game.player.getOffhandItem().setDamageValue(WebShooter.WEB_SHOOTER_DURABILITY - wear);
            if (wear == WebShooter.WEB_YANK_DURABILITY_COST) {
                game.use(InteractionHand.OFF_HAND);
            } else {
                game.client.attack(1);
                game.tick();
            }
            assertTrue(game.player.getOffhandItem().is(ModItems.WEB_GLOVE));
            assertTrue(game.player.getMainHandItem().is(Items.DIAMOND));
        }
    }

    @Test
    void creativePlayersTakeNoWear() {
        Game game = facingStone(Blocks.STONE);
        game.player.setGameMode(GameType.CREATIVE);
        // One point short of the limit, a creative use leaves both the damage and the item
        // unchanged.
        shooter(game).setDamageValue(WebShooter.WEB_SHOOTER_DURABILITY - 1);
        game.use(InteractionHand.MAIN_HAND);
        assertTrue(shooter(game).is(ModItems.WEB_SHOOTER));
        assertEquals(WebShooter.WEB_SHOOTER_DURABILITY - 1, shooter(game).getDamageValue());
    }

    /**
     * Counts matching blocks in the whole cube of side 2·radius + 1 around center, not a sphere;
     * radius 2 scans 125 cells.
     */
    private static int count(Level level, Block block, BlockPos center, int radius) {
        int found = 0;
        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    found += level.getBlockState(center.offset(x, y, z)).is(block) ? 1 : 0;
                }
            }
        }
        return found;
    }

    @Test
    void leftClickBlastsACobwebClusterOnTheOpenSideOfTheHitFace() {
        Game game = facingStone(Blocks.STONE);
        assertFalse(game.client.attack(1));
        game.tick();
        BlockPos open = new BlockPos(0, 65, 9);
        // The air cell in front of the hit face must hold a web, and the radius-2 cube around it
        // must hold between 1 and MAX_COBWEBS_PER_BLAST webs.
        assertTrue(game.level.getBlockState(open).is(Blocks.COBWEB));
        int placed = count(game.level, Blocks.COBWEB, open, 2);
        assertTrue(placed >= 1 && placed <= WebShooter.MAX_COBWEBS_PER_BLAST, "placed " + placed);
        assertEquals(WebShooter.WEB_BLAST_DURABILITY_COST, shooter(game).getDamageValue());
        assertTrue(game.played(WebShooterSounds.WEB_BLAST));

        // Every free cell around the hit is a web now or filled below: a blast placing nothing costs nothing.
        for (int x = -2; x <= 2; x++) {
            for (int y = -2; y <= 2; y++) {
                // z stops at +1, which is world z 10, the stone's own layer.
                for (int z = -2; z <= 1; z++) {
                    if (game.level.getBlockState(open.offset(x, y, z)).isAir()) {
                        game.level.setBlock(open.offset(x, y, z), Blocks.COBWEB.defaultBlockState(), 3);
                    }
                }
            }
        }
        // Clearing the sound log lets played see only what the second blast does.
        game.level.playedSounds.clear();
        game.client.attack(1);
        game.tick();
        assertEquals(WebShooter.WEB_BLAST_DURABILITY_COST, shooter(game).getDamageValue());
        assertFalse(game.played(WebShooterSounds.WEB_BLAST));
    }

    @Test
    void cobwebClusterKeepsItsCapFillsOnlyAirAndSkipsUnloadedCells() {
        Game game = new Game();
        BlockPos center = new BlockPos(0, 70, 0);
        // With radius 3.0 and a cap of 10, exactly 10 webs are placed and the returned count
        // matches what is found, so the cap is reached and never passed.
        assertEquals(10, WebShooterCombat.placeCobwebCluster(game.level, center, 3.0, 10));
        assertEquals(10, count(game.level, Blocks.COBWEB, center, 3));

        BlockPos stone = new BlockPos(20, 70, 0);
        game.level.setBlock(stone, Blocks.STONE.defaultBlockState(), 3);
        // Around a stone center with radius 1.5 and a cap of 100, the stone remains and the
        // returned count equals the webs found within one block, so only air cells are filled and
        // counted.
        int placed = WebShooterCombat.placeCobwebCluster(game.level, stone, 1.5, 100);
        assertTrue(game.level.getBlockState(stone).is(Blocks.STONE));
        assertEquals(placed, count(game.level, Blocks.COBWEB, stone, 1));

        // A cluster centred on x = Level.LOADED_RADIUS reaches past the loaded edge. Its return
        // value must still equal the webs actually present, and at least one must be placed.
        BlockPos edge = new BlockPos(Level.LOADED_RADIUS, 70, 40);
        placed = WebShooterCombat.placeCobwebCluster(game.level, edge, 1.5, 100);
        assertEquals(placed, count(game.level, Blocks.COBWEB, edge, 1));
        assertTrue(placed >= 1);
    }

    @Test
    void sneakLeftClickBurstsTheNearestFiveMobsThenLaunchesSpinsAndCoolsDown() {
        Game game = new Game();
        game.hold(InteractionHand.MAIN_HAND, ModItems.WEB_SHOOTER);
        // Mob 5 at (7.5, −7.5) is the farthest from the origin, about 10.6 blocks across the
        // ground. It should be the only one of the six left unwebbed when the five nearest are
        // taken.
        double[][] mobs = {{3.5, 0.5}, {0.5, 5.5}, {-6.5, 0.5}, {6.5, 6.5}, {0.5, -8.0}, {7.5, -7.5}};
        for (double[] at : mobs) {
            game.spawn(new Zombie(game.level), at[0], 64.0, at[1]);
        }
        game.sneak(true);
        assertFalse(game.client.attack(1));
        game.tick();
        for (int mob = 0; mob < mobs.length; mob++) {
            // BlockPos.containing floors each coordinate, so mob 4 at z −8.0 is looked for in
            // block z −8.
            BlockPos cell = BlockPos.containing(mobs[mob][0], 64.0, mobs[mob][1]);
            assertEquals(mob < 5, game.level.getBlockState(cell).is(Blocks.COBWEB), "mob " + mob);
        }
        assertEquals(WebShooter.BURST_DURABILITY_COST, shooter(game).getDamageValue());
        assertTrue(game.player.getDeltaMovement().y >= WebShooter.BURST_JUMP_FORCE - 0.08 - 1e-9);
        assertTrue(game.player.hurtMarked);
        // With the first tick this makes 20 ticks, and the yaw, starting from 0, must equal
        // BURST_DURATION_TICKS · BURST_ROTATION_SPEED, the full spin.
        for (int tick = 1; tick < 20; tick++) {
            game.tick();
        }
        assertEquals(WebShooter.BURST_DURATION_TICKS * WebShooter.BURST_ROTATION_SPEED, game.player.getYRot(), 1e-3);

        // Still cooling down: a second burst does nothing.
        game.client.attack(1);
        game.tick();
        assertEquals(WebShooter.BURST_DURABILITY_COST, shooter(game).getDamageValue());
    }

    @Test
    void aBurstWithNoMobDoesNothing() {
        Game game = new Game();
        game.hold(InteractionHand.MAIN_HAND, ModItems.WEB_SHOOTER);
        game.sneak(true);
        game.client.attack(1);
        game.tick();
        // With no mob in range the burst costs no wear, starts no cooldown and does not spin the
        // player.
        assertEquals(0, shooter(game).getDamageValue());
        assertFalse(game.player.getCooldowns().isOnCooldown(shooter(game)));
        assertEquals(0.0F, game.player.getYRot());
    }
}
