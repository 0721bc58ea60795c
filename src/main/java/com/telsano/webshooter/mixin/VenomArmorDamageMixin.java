/*
 * Stops armor from losing durability whenever the entity wears at least one venom piece. It checks
 * the head, chest, legs and feet slots at the start of hurtArmor. One match cancels the whole
 * call, so every worn piece is spared, venom or not.
 */
package com.telsano.webshooter.mixin;

import com.telsano.webshooter.item.ModItems;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntity.class)
public abstract class VenomArmorDamageMixin {

    @Inject(method = "hurtArmor", at = @At("HEAD"), cancellable = true)
    private void webShooter$preventVenomArmorDamage(DamageSource damageSource, float damage, CallbackInfo ci) {
        LivingEntity entity = (LivingEntity) (Object) this;

        // The || chain stops at the first slot holding a venom piece.
        if (isVenomArmor(entity.getItemBySlot(EquipmentSlot.HEAD))
                || isVenomArmor(entity.getItemBySlot(EquipmentSlot.CHEST))
                || isVenomArmor(entity.getItemBySlot(EquipmentSlot.LEGS))
                || isVenomArmor(entity.getItemBySlot(EquipmentSlot.FEET))) {
            ci.cancel();
        }
    }

    /**
     * Matches only the four venom items by item type, ignoring count and components.
     */
    private static boolean isVenomArmor(ItemStack stack) {
        return stack.is(ModItems.VENOM_HELMET)
                || stack.is(ModItems.VENOM_CHEST)
                || stack.is(ModItems.VENOM_LEGGINGS)
                || stack.is(ModItems.VENOM_BOOTS);
    }
}
