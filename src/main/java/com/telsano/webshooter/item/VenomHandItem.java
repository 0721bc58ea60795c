package com.telsano.webshooter.item;

import com.telsano.webshooter.VenomCombat;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

/**
 * Venom hand — right-click yanks the player toward the aimed block; sneak-right-click grabs it.
 */
public class VenomHandItem extends Item {
    public VenomHandItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // VenomCombat casts the level to ServerLevel, so the client only swings the hand.
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }
        if (player.isShiftKeyDown()) {
            VenomCombat.grab(player, hand);
        } else {
            VenomCombat.fireYank(player, hand);
        }
        return InteractionResult.SUCCESS;
    }
}
