// Stand-in for Minecraft (stubs/): the type of one data component an item carries.
package net.minecraft.core.component;

public record DataComponentType<T>(String name) {
}
