/*
 * Checks, on a fresh Game per case, the behaviours the mod's mixins change for armor wearers: web
 * slowdown, spider attacks, taking items out of armor slots and armor wear. Each case runs with
 * the piece and without it. moveThrough measures one tick inside a web: 0.4 means the web was
 * ignored, and 0.1 is the cobweb's 0.25 factor applied to 0.4.
 */
package com.telsano.webshooter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telsano.webshooter.block.ModBlocks;
import com.telsano.webshooter.item.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.spider.CaveSpider;
import net.minecraft.world.entity.monster.spider.Spider;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.inventory.ArmorSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

/**
 * Jobs 10, 11, 20, 21 and 22: each mixin's effect with its armor, and its absence without.
 */
class MixinsTest {
    /**
     * How far the player moves in one tick at 0.4 a tick along x, standing in the block.
     */
    private static double moveThrough(Block web, Item helmet) {
        Game game = new Game();
        game.wear(helmet, null, null, null);
        // The block goes at the player's own position so the tick starts inside it; flag 3 updates
        // neighbours and sends the change to clients.
        game.level.setBlock(BlockPos.containing(game.player.getX(), game.player.getY(), game.player.getZ()), web.defaultBlockState(), 3);
        game.player.setDeltaMovement(0.4, 0.0, 0.0);
        double before = game.player.getX();
        game.tick();
        return game.player.getX() - before;
    }

    @Test
    void spiderHelmetIgnoresCobwebs() {
        assertEquals(0.4, moveThrough(Blocks.COBWEB, ModItems.SPIDER_SUIT_HELMET), 1e-9);
        assertEquals(0.1, moveThrough(Blocks.COBWEB, null), 1e-9);
        // The spider helmet does not cover the venom web, which slows like a cobweb.
        assertEquals(0.1, moveThrough(ModBlocks.VENOM_WEB, ModItems.SPIDER_SUIT_HELMET), 1e-9);
    }

    @Test
    void venomHelmetIgnoresCobwebsAndVenomWebs() {
        assertEquals(0.4, moveThrough(Blocks.COBWEB, ModItems.VENOM_HELMET), 1e-9);
        // The venom helmet passes through both webs, and without a helmet the venom web slows as a
        // cobweb does.
        assertEquals(0.4, moveThrough(ModBlocks.VENOM_WEB, ModItems.VENOM_HELMET), 1e-9);
        assertEquals(0.1, moveThrough(ModBlocks.VENOM_WEB, null), 1e-9);
    }

    @Test
    void spiderHelmetRefusesSpiderDamageOnly() {
        Game game = new Game();
        game.wear(ModItems.SPIDER_SUIT_HELMET, null, null, null);
        // Spider and cave spider hits return false and leave health at 20. A zombie still hits,
        // taking health from 20 to 19, and without the helmet a spider does too, from 19 to 18.
        assertFalse(new Spider(game.level).doHurtTarget(game.level, game.player));
        assertFalse(new CaveSpider(game.level).doHurtTarget(game.level, game.player));
        assertEquals(20.0F, game.player.getHealth());
        assertTrue(new Zombie(game.level).doHurtTarget(game.level, game.player));
        assertEquals(19.0F, game.player.getHealth());

        game.wear(null, null, null, null);
        assertTrue(new Spider(game.level).doHurtTarget(game.level, game.player));
        assertEquals(18.0F, game.player.getHealth());
    }

    @Test
    void venomPiecesAreLockedInTheirArmorSlots() {
        Game game = new Game();
        game.wear(ModItems.VENOM_HELMET, ModItems.SPIDER_SUIT, null, ModItems.VENOM_BOOTS);
        // Slot indices come from slotOf, so nothing depends on where the inventory keeps armor.
        int head = game.player.getInventory().slotOf(EquipmentSlot.HEAD);
        int chest = game.player.getInventory().slotOf(EquipmentSlot.CHEST);
        int feet = game.player.getInventory().slotOf(EquipmentSlot.FEET);
        assertFalse(new ArmorSlot(game.player.getInventory(), head, 0, 0).mayPickup(game.player));
        assertFalse(new ArmorSlot(game.player.getInventory(), feet, 0, 0).mayPickup(game.player));
        // The spider chest between two venom pieces can still be taken out, so the lock applies
        // per venom piece.
        assertTrue(new ArmorSlot(game.player.getInventory(), chest, 0, 0).mayPickup(game.player));
    }

    @Test
    void anyVenomPieceKeepsWornArmorFromWearing() {
        Game game = new Game();
        Zombie zombie = new Zombie(game.level);
        game.wear(null, ModItems.SPIDER_SUIT, null, ModItems.VENOM_BOOTS);
        // With venom boots on, a zombie hit wears neither the spider chest nor the boots.
        zombie.doHurtTarget(game.level, game.player);
        assertEquals(0, game.player.getItemBySlot(EquipmentSlot.CHEST).getDamageValue());
        assertEquals(0, game.player.getItemBySlot(EquipmentSlot.FEET).getDamageValue());

        game.player.setItemSlot(EquipmentSlot.FEET, ItemStack.EMPTY);
        // With no venom piece worn, the same hit adds one point of damage to the chest.
        zombie.doHurtTarget(game.level, game.player);
        assertEquals(1, game.player.getItemBySlot(EquipmentSlot.CHEST).getDamageValue());
    }
}
