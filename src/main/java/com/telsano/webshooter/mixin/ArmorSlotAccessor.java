/*
 * Gives mixin code a way to call Slot.getItem by casting a slot to this interface.
 */
package com.telsano.webshooter.mixin;

import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(Slot.class)
public interface ArmorSlotAccessor {

    @Invoker("getItem")
    ItemStack webShooter$getItem();
}
