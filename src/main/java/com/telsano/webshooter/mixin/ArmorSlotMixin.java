/*
 * Keeps any of the four venom armor pieces from being taken out of an armor slot. At the start of
 * mayPickup it reads the slot's stack and forces the answer to false when that stack matches. Any
 * other stack falls through to the slot's normal check.
 */
package com.telsano.webshooter.mixin;

import com.telsano.webshooter.item.ModItems;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ArmorSlot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ArmorSlot.class)
public abstract class ArmorSlotMixin {

    @Inject(method = "mayPickup", at = @At("HEAD"), cancellable = true)
    private void webShooter$lockVenomArmor(Player player, CallbackInfoReturnable<Boolean> cir) {
        // The cast works because ArmorSlot extends Slot, which is where the accessor interface is
        // mixed in.
        ItemStack stack = ((ArmorSlotAccessor) this).webShooter$getItem();
        if (isVenomArmor(stack)) {
            cir.setReturnValue(false);
        }
    }

    private static boolean isVenomArmor(ItemStack stack) {
        return stack.is(ModItems.VENOM_HELMET)
                || stack.is(ModItems.VENOM_CHEST)
                || stack.is(ModItems.VENOM_LEGGINGS)
                || stack.is(ModItems.VENOM_BOOTS);
    }
}
