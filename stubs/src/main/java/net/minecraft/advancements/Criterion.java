// Stand-in for Minecraft (stubs/): an advancement criterion: holding one of the items.
package net.minecraft.advancements;

import net.minecraft.resources.Identifier;

public record Criterion(Identifier item) {
}
