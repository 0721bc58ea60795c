// Stand-in for Minecraft (stubs/): a particle type that can be sent to clients.
package net.minecraft.core.particles;

public record ParticleOptions(String name) {
}
