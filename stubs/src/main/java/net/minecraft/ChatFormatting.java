// Stand-in for Minecraft (stubs/): the chat colours the mod names.
package net.minecraft;

public enum ChatFormatting {
    DARK_PURPLE, RED
}
