/*
 * Defines one shared ArmorMaterial for the spider suit, built once in a static constant from a
 * durability base, defense per piece, enchantability, an equip sound, toughness, knockback
 * resistance, a repair tag and an equipment asset key.
 */
package com.telsano.webshooter;

import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.EquipmentAsset;
import net.minecraft.world.item.equipment.EquipmentAssets;

public final class SpiderSuitArmorMaterial {
    /**
     * Base value the game scales by each armor piece's own durability factor.
     */
    public static final int BASE_DURABILITY = 25;

    /**
     * Item tag whose members are accepted as repair material for spider suit pieces.
     */
    public static final TagKey<Item> REPAIRS_SPIDER_SUIT = TagKey.create(
            BuiltInRegistries.ITEM.key(),
            Identifier.fromNamespaceAndPath("web-shooter", "repairs_spider_suit")
    );

    public static final ResourceKey<EquipmentAsset> SPIDER_SUIT_ASSET = ResourceKey.create(
            EquipmentAssets.ROOT_ID,
            Identifier.fromNamespaceAndPath("web-shooter", "spider_suit")
    );

    /**
     * Arguments in order: durability, defense per piece, enchantability 15, equip sound, toughness
     * 3.0, knockback resistance 0.15, then the repair tag and asset key, which must already be
     * initialized above.
     */
    public static final ArmorMaterial INSTANCE = new ArmorMaterial(
            BASE_DURABILITY,
            Map.of(
                    ArmorType.HELMET, 3,
                    ArmorType.CHESTPLATE, 8,
                    ArmorType.LEGGINGS, 6,
                    ArmorType.BOOTS, 3
            ),
            15,
            SoundEvents.ARMOR_EQUIP_IRON,
            3.0F,
            0.15F,
            REPAIRS_SPIDER_SUIT,
            SPIDER_SUIT_ASSET
    );

    private SpiderSuitArmorMaterial() {
    }
}
