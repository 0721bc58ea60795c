// Stand-in for Minecraft (stubs/): a frame's GUI drawing; it records each blit and reports a texture that isn't on the classpath as missing.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import net.minecraft.resources.Identifier;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphicsExtractor {
    private final int width;
    private final int height;
    public final List<Blit> blits = new ArrayList<>();
    public final List<Identifier> missingTextures = new ArrayList<>();

    public GuiGraphicsExtractor(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int guiWidth() {
        return width;
    }

    public int guiHeight() {
        return height;
    }

    /**
     * Nothing is drawn in this stub; only the call is recorded, and x, y, u and v are ignored,
     * while the game renders the texture.
     */
    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
            int textureWidth, int textureHeight, int color) {
        String path = "assets/" + texture.getNamespace() + "/" + texture.getPath();
        if (GuiGraphicsExtractor.class.getClassLoader().getResource(path) == null) {
            System.out.println("Missing texture " + texture);
            missingTextures.add(texture);
        }
        blits.add(new Blit(pipeline, texture, width, height, color));
    }

    public record Blit(RenderPipeline pipeline, Identifier texture, int width, int height, int color) {
    }
}
