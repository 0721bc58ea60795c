package com.telsano.webshooter.item;

import com.telsano.webshooter.VenomSystem;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

/**
 * Symbiote — right-click wearing the full spider suit to become Venom.
 */
public class SymbioteItem extends Item {
    public SymbioteItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // The transformation happens only on the server, as the anti-symbiote bell's revert does.
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }
        return VenomSystem.tryTransform(player, hand) ? InteractionResult.SUCCESS : InteractionResult.PASS;
    }
}
