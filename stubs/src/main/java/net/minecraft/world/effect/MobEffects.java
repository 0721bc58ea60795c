// Stand-in for Minecraft (stubs/): the status effects the mod gives.
package net.minecraft.world.effect;

public final class MobEffects {
    public static final MobEffect NIGHT_VISION = new MobEffect("night_vision");

    private MobEffects() {
    }
}
