// Stand-in for Minecraft (stubs/): an attribute and its default value.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String name, double defaultValue) {
}
