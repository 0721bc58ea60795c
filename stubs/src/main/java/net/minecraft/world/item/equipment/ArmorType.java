// Stand-in for Minecraft (stubs/): the four armor pieces; durability is the piece's unit times the base.
package net.minecraft.world.item.equipment;

public enum ArmorType {
    HELMET(11), CHESTPLATE(16), LEGGINGS(15), BOOTS(13);

    private final int unitDurability;

    ArmorType(int unitDurability) {
        this.unitDurability = unitDurability;
    }

    public int getDurability(int baseDurability) {
        return unitDurability * baseDurability;
    }
}
