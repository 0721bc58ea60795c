// Stand-in for Fabric API (stubs/): the HUD elements in drawing order, the game's own first.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

import java.util.ArrayList;
import java.util.List;

public final class HudElementRegistry {
    private static final List<Identifier> IDS = new ArrayList<>(List.of(VanillaHudElements.MISC_OVERLAYS));
    /**
     * The only game element in this list is a no-op placeholder for the misc overlays, whereas
     * Minecraft actually draws them.
     */
    private static final List<HudElement> ELEMENTS = new ArrayList<>(List.of((graphics, delta) -> { }));

    private HudElementRegistry() {
    }

    public static void attachElementAfter(Identifier after, Identifier id, HudElement element) {
        int index = IDS.indexOf(after);
        if (index < 0) {
            throw new IllegalArgumentException("No HUD element " + after);
        }
        IDS.add(index + 1, id);
        ELEMENTS.add(index + 1, element);
    }

    public static void render(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        for (HudElement element : ELEMENTS) {
            element.render(graphics, deltaTracker);
        }
    }
}
