/*
 * Right-clicking this item turns a Venom player back to normal and rings a bell. Only the server
 * acts: the client just reports success. The server checks VenomSystem.isVenomPlayer and passes if
 * it is false; otherwise it reverts the player using the hand that held the item and plays the
 * bell sound at the player's position.
 */
package com.telsano.webshooter.item;

import com.telsano.webshooter.VenomSystem;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

/**
 * Anti-Symbiote Bell — right-click while transformed into Venom to revert the
 * transformation and ring a bell. Otherwise it does nothing.
 */
public class AntiSymbioteBellItem extends Item {
    public AntiSymbioteBellItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }
        if (!VenomSystem.isVenomPlayer(player)) {
            // Only works while the user is Venom
            return InteractionResult.PASS;
        }

        VenomSystem.revertFromVenom(player, hand);
        SoundEvent bell = BuiltInRegistries.SOUND_EVENT.getValue(
                Identifier.fromNamespaceAndPath("minecraft", "block.bell.use"));
        if (bell != null) {
            // A null player means no listener is excluded, so the user hears the bell too.
            level.playSound(null, player.getX(), player.getY(), player.getZ(), bell, SoundSource.PLAYERS, 1.0f, 1.0f);
        }
        return InteractionResult.SUCCESS;
    }
}
