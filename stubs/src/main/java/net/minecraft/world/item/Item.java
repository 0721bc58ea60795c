// Stand-in for Minecraft (stubs/): an item type, built from its properties.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

import java.util.HashMap;
import java.util.Map;

public class Item implements ItemLike {
    /**
     * Each block's item form, filled by BlockItem.
     */
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    private final ResourceKey<Item> id;
    private final int maxStackSize;
    private final int maxDamage;

    /**
     * A Properties with no id is accepted in this stub, and toString then falls back to Object's
     * form; Minecraft's Item constructor throws when the id was never set.
     */
    public Item(Properties properties) {
        this.id = properties.id;
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
    }

    /**
     * Right-click with the item; an item that does nothing passes.
     */
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    @Override
    public Item asItem() {
        return this;
    }

    public int getDefaultMaxStackSize() {
        return maxStackSize;
    }

    public int getMaxDamage() {
        return maxDamage;
    }

    @Override
    public String toString() {
        return id == null ? super.toString() : id.identifier().toString();
    }

    public static class Properties {
        private ResourceKey<Item> id;
        private int maxStackSize = 64;
        private int maxDamage;

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }

        public Properties stacksTo(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        /**
         * A damageable item stacks to 1.
         */
        public Properties durability(int maxDamage) {
            this.maxDamage = maxDamage;
            this.maxStackSize = 1;
            return this;
        }

        public Properties humanoidArmor(ArmorMaterial material, ArmorType type) {
            return durability(type.getDurability(material.durability()));
        }

        /**
         * The type and value are ignored in this stub, while Minecraft's Properties stores the
         * component on the item it builds.
         */
        public <T> Properties component(DataComponentType<T> type, T value) {
            return this;
        }
    }
}
