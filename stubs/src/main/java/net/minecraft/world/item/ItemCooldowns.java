// Stand-in for Minecraft (stubs/): per-item cooldowns, counted down in server ticks.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, Integer> remaining = new HashMap<>();

    public boolean isOnCooldown(ItemStack stack) {
        return remaining.getOrDefault(stack.getItem(), 0) > 0;
    }

    public void addCooldown(ItemStack stack, int ticks) {
        // Keyed by the item in this stub; Minecraft keys cooldowns by the stack's cooldown group.
        remaining.put(stack.getItem(), ticks);
    }

    public void tick() {
        remaining.replaceAll((item, ticks) -> ticks - 1);
        remaining.values().removeIf(ticks -> ticks <= 0);
    }
}
