// Stand-in for Minecraft (stubs/): a render pipeline, named by location, with its fragment shader.
package com.mojang.blaze3d.pipeline;

import net.minecraft.resources.Identifier;

public record RenderPipeline(Identifier location, Identifier fragmentShader) {
    public static Builder builder(Snippet... snippets) {
        Builder builder = new Builder();
        for (Snippet snippet : snippets) {
            // Only the fragment shader is taken from each snippet, later ones overwriting;
            // Minecraft's builder also takes the snippet's other settings.
            builder.fragmentShader = snippet.fragmentShader();
        }
        return builder;
    }

    public record Snippet(Identifier fragmentShader) {
    }

    public static class Builder {
        private Identifier location;
        private Identifier fragmentShader;

        public Builder withLocation(Identifier location) {
            this.location = location;
            return this;
        }

        public Builder withFragmentShader(Identifier fragmentShader) {
            this.fragmentShader = fragmentShader;
            return this;
        }

        public RenderPipeline build() {
            return new RenderPipeline(location, fragmentShader);
        }
    }
}
