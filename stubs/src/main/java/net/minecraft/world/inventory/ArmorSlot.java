// Stand-in for Minecraft (stubs/): an armor slot; a filled one may be emptied.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;

public class ArmorSlot extends Slot {
    public ArmorSlot(Container container, int slot, int x, int y) {
        super(container, slot, x, y);
    }

    public boolean mayPickup(Player player) {
        return !getItem().isEmpty();
    }
}
