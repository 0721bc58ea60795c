// Stand-in for Minecraft (stubs/): the volume category a sound plays in.
package net.minecraft.sounds;

public enum SoundSource {
    PLAYERS
}
