// Stand-in for Minecraft (stubs/): the registered render pipelines.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import net.minecraft.resources.Identifier;

public final class RenderPipelines {
    public static final RenderPipeline.Snippet GUI_TEXTURED_SNIPPET = new RenderPipeline.Snippet(Identifier.parse("core/position_tex_color"));
    public static final RenderPipeline GUI_TEXTURED = register(RenderPipeline.builder(GUI_TEXTURED_SNIPPET)
            .withLocation(Identifier.parse("pipeline/gui_textured")).build());

    private RenderPipelines() {
    }

    /**
     * This stub stores nothing, while the game keeps each pipeline by its location.
     */
    public static RenderPipeline register(RenderPipeline pipeline) {
        return pipeline;
    }
}
