/*
 * Blocks taking any of the four venom armor pieces out of an armor slot. It overrides mayPickup at
 * its start to return false when the slot holds one. It reads the stack by calling getItem
 * directly on this slot cast to ArmorSlot. Any other stack keeps the normal check.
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
public abstract class VenomArmorSlotMixin {

    @Inject(method = "mayPickup", at = @At("HEAD"), cancellable = true)
    private void webShooter$lockVenomArmor(Player player, CallbackInfoReturnable<Boolean> cir) {
        ArmorSlot slot = (ArmorSlot) (Object) this;
        ItemStack stack = slot.getItem();
        if (isVenomArmor(stack)) {
            // setReturnValue on a cancellable callback skips the rest of mayPickup.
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
