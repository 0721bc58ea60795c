/*
 * Registers one GUI render pipeline that reuses the vanilla textured-GUI snippet with the mod's
 * spider_sense fragment shader. SpiderSenseClient draws its per-direction red overlays through
 * SPIDER_SENSE_RED and passes each direction in the color.
 */
package com.telsano.webshooter.client;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

public final class SpiderSenseRenderPipeline {
    public static final RenderPipeline SPIDER_SENSE_RED = RenderPipelines.register(
            RenderPipeline.builder(RenderPipelines.GUI_TEXTURED_SNIPPET)
                    .withLocation(Identifier.fromNamespaceAndPath("web-shooter", "pipeline/spider_sense_red"))
                    .withFragmentShader(Identifier.fromNamespaceAndPath("web-shooter", "core/spider_sense"))
                    .build()
    );

    private SpiderSenseRenderPipeline() {
    }
}
