// Stand-in for Minecraft (stubs/): a block's behaviour and the properties it is built from.
package net.minecraft.world.level.block.state;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;

public abstract class BlockBehaviour {
    protected final boolean hasCollision;
    protected final float destroyTime;

    protected BlockBehaviour(Properties properties) {
        this.hasCollision = properties.hasCollision;
        this.destroyTime = properties.destroyTime;
    }

    public static class Properties {
        private boolean hasCollision = true;
        private float destroyTime;

        public static Properties of() {
            return new Properties();
        }

        public Properties noCollision() {
            hasCollision = false;
            return this;
        }

        /**
         * How long the block takes to break; below zero it can't be broken.
         */
        public Properties strength(float destroyTime) {
            this.destroyTime = destroyTime;
            return this;
        }

        public Properties setId(ResourceKey<Block> id) {
            return this;
        }
    }
}
