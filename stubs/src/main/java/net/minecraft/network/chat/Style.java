// Stand-in for Minecraft (stubs/): a text's colour and boldness.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Style(ChatFormatting color, boolean bold) {
    public static final Style EMPTY = new Style(null, false);

    public Style withColor(ChatFormatting color) {
        return new Style(color, bold);
    }

    public Style withBold(boolean bold) {
        return new Style(color, bold);
    }
}
