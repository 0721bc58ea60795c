/*
 * Lets a player wearing the venom helmet pass through both vanilla cobwebs and VENOM_WEB blocks
 * without slowdown. It cancels makeStuckInBlock at its start for those two block types only. Other
 * blocks, other entities and players without the helmet are unaffected.
 */
package com.telsano.webshooter.mixin;

import com.telsano.webshooter.VenomSystem;
import com.telsano.webshooter.block.ModBlocks;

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
public abstract class VenomCobwebMixin {

    @Inject(method = "makeStuckInBlock", at = @At("HEAD"), cancellable = true)
    private void webShooter$venomCobwebImmunity(BlockState state, Vec3 multiplier, CallbackInfo ci) {
        Entity entity = (Entity) (Object) this;

        if (!(entity instanceof Player player)) {
            return;
        }

        if (!VenomSystem.hasVenomHelmet(player)) {
            return;
        }

        boolean normalCobweb = state.is(Blocks.COBWEB);
        boolean venomWeb = state.is(ModBlocks.VENOM_WEB);

        // Either web type alone is enough to cancel the slowdown.
        if (normalCobweb || venomWeb) {
            ci.cancel();
        }
    }
}
