// Stand-in for Minecraft (stubs/): a recipe; the mod only names recipes by key.
package net.minecraft.world.item.crafting;

public interface Recipe<T> {
}
