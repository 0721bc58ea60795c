// Stand-in for Minecraft (stubs/): a player's 36 main slots, then feet, legs, chest, head and the off hand.
package net.minecraft.world.entity.player;

import net.minecraft.world.Container;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

import java.util.Arrays;

public class Inventory implements Container {
    public static final int MAIN_SIZE = 36;
    private final ItemStack[] items = new ItemStack[MAIN_SIZE + 5];

    public Inventory() {
        Arrays.fill(items, ItemStack.EMPTY);
    }

    public int getContainerSize() {
        return items.length;
    }

    @Override
    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    public int slotOf(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> 0;
            case FEET -> MAIN_SIZE;
            case LEGS -> MAIN_SIZE + 1;
            case CHEST -> MAIN_SIZE + 2;
            case HEAD -> MAIN_SIZE + 3;
            case OFFHAND -> MAIN_SIZE + 4;
        };
    }

    /**
     * Fills stacks of the same item first, then empty main slots, shrinking the given stack by
     * what it took. True when anything was taken.
     */
    public boolean add(ItemStack stack) {
        int before = stack.getCount();
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int slot = 0; slot < MAIN_SIZE && !stack.isEmpty(); slot++) {
                ItemStack held = items[slot];
                if (pass == 0 && !held.isEmpty() && held.is(stack.getItem()) && held.getCount() < held.getMaxStackSize()) {
                    int moved = Math.min(stack.getCount(), held.getMaxStackSize() - held.getCount());
                    held.grow(moved);
                    stack.shrink(moved);
                } else if (pass == 1 && held.isEmpty()) {
                    items[slot] = stack.copy();
                    stack.setCount(0);
                }
            }
        }
        return stack.getCount() < before;
    }
}
