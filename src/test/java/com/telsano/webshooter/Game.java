package com.telsano.webshooter;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * A fresh singleplayer world of the stand-in game, with the mod loaded as its loader starts it
 * (the java agent applies the mixins; the first Minecraft.getInstance() calls the entrypoints).
 */
final class Game {
    final Minecraft client = Minecraft.getInstance();
    final IntegratedServer server = client.startSingleplayer();
    final ServerPlayer player = server.getPlayerList().getPlayers().get(0);
    final ServerLevel level = server.overworld();

    /**
     * Runs a chat line as the player's command and returns the feedback it got.
     */
    String command(String line) {
        int seen = player.messages.size();
        server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), line);
        List<String> feedback = player.messages.subList(seen, player.messages.size()).stream().map(message -> message.getString()).toList();
        return feedback.stream().collect(Collectors.joining("\n"));
    }

    void tick() {
        server.tick();
        client.tick();
    }

    <T extends Entity> T spawn(T entity, double x, double y, double z) {
        entity.setPos(x, y, z);
        level.addFreshEntity(entity);
        return entity;
    }

    void hold(InteractionHand hand, Item item) {
        player.setItemInHand(hand, item == null ? ItemStack.EMPTY : new ItemStack(item));
    }

    /**
     * A right-click with what the hand holds.
     */
    InteractionResult use(InteractionHand hand) {
        return player.getItemInHand(hand).use(level, player, hand);
    }

    /**
     * Sneaking, on the server's player and the client's.
     */
    void sneak(boolean sneaking) {
        player.setShiftKeyDown(sneaking);
        client.player.setShiftKeyDown(sneaking);
    }

    boolean played(SoundEvent sound) {
        return level.playedSounds.stream().anyMatch(played -> played.sound().equals(sound));
    }

    /**
     * Puts the pieces on, head to feet; null leaves a slot empty.
     */
    void wear(Item head, Item chest, Item legs, Item feet) {
        player.setItemSlot(EquipmentSlot.HEAD, head == null ? ItemStack.EMPTY : new ItemStack(head));
        player.setItemSlot(EquipmentSlot.CHEST, chest == null ? ItemStack.EMPTY : new ItemStack(chest));
        player.setItemSlot(EquipmentSlot.LEGS, legs == null ? ItemStack.EMPTY : new ItemStack(legs));
        player.setItemSlot(EquipmentSlot.FEET, feet == null ? ItemStack.EMPTY : new ItemStack(feet));
    }
}
