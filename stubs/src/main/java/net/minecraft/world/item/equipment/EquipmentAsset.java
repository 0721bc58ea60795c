// Stand-in for Minecraft (stubs/): the look of worn equipment, named by key.
package net.minecraft.world.item.equipment;

public interface EquipmentAsset {
}
