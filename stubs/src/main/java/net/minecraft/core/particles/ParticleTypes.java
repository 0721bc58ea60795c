// Stand-in for Minecraft (stubs/): the particle types the mod sends.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final ParticleOptions CLOUD = new ParticleOptions("cloud");
    public static final ParticleOptions CRIT = new ParticleOptions("crit");
    public static final ParticleOptions POOF = new ParticleOptions("poof");
    public static final ParticleOptions SQUID_INK = new ParticleOptions("squid_ink");

    private ParticleTypes() {
    }
}
