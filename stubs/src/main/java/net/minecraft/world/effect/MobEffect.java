// Stand-in for Minecraft (stubs/): a status effect type.
package net.minecraft.world.effect;

public record MobEffect(String name) {
}
