// Stand-in for Minecraft (stubs/): a chat text with its style.
package net.minecraft.network.chat;

import java.util.function.UnaryOperator;

public record Component(String getString, Style style) {
    public static Component literal(String text) {
        return new Component(text, Style.EMPTY);
    }

    public Component withStyle(UnaryOperator<Style> styler) {
        return new Component(getString, styler.apply(style));
    }
}
