/*
 * Lets a player wearing the spider suit helmet move through vanilla cobwebs without being slowed.
 * It does this by cancelling makeStuckInBlock at its start. Non-players, other blocks and players
 * without the helmet keep the normal slowdown.
 */
package com.telsano.webshooter.mixin;

import com.telsano.webshooter.WebShooterMovement;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Entity.class)
public abstract class SpiderCobwebMixin {

    @Inject(method = "makeStuckInBlock", at = @At("HEAD"), cancellable = true)
    private void webShooter$ignoreCobwebSlowdown(BlockState state, Vec3 motionMultiplier, CallbackInfo ci) {
        Entity entity = (Entity) (Object) this;

        // The hook sits on Entity, so it runs for every entity, and all but players are left
        // alone.
        if (!(entity instanceof Player player)) {
            return;
        }

        if (!state.is(Blocks.COBWEB)) {
            return;
        }

        if (!WebShooterMovement.hasSpiderSuitHelmet(player)) {
            return;
        }

        // Cancelling at the start skips the whole slowdown, so the entity's motion is not scaled
        // by the web.
        ci.cancel();
    }
}
