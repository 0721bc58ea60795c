/*
 * Holds the single ArmorMaterial for the venom armor, assembled in a static constant from a
 * durability base of 40, defense per piece, enchantability, the netherite equip sound, toughness,
 * knockback resistance, a repair tag and an equipment asset key.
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

public final class VenomArmorMaterial {
    public static final int BASE_DURABILITY = 40;

    private VenomArmorMaterial() {
    }

    /**
     * Both keys sit above INSTANCE because static fields initialize in textual order; moving them
     * below it would break INSTANCE's initialization.
     */
    public static final ResourceKey<EquipmentAsset> VENOM_ARMOR_ASSET_KEY = ResourceKey.create(
            EquipmentAssets.ROOT_ID,
            Identifier.fromNamespaceAndPath("web-shooter", "venom")
    );

    public static final TagKey<Item> REPAIRS_VENOM_ARMOR = TagKey.create(
            BuiltInRegistries.ITEM.key(),
            Identifier.fromNamespaceAndPath("web-shooter", "repairs_venom_armor")
    );

    /**
     * Defense is 4, 9, 7 and 4 for helmet, chestplate, leggings and boots; toughness 4.0 and
     * knockback resistance 0.2 follow the equip sound.
     */
    public static final ArmorMaterial INSTANCE = new ArmorMaterial(
            BASE_DURABILITY,
            Map.of(
                    ArmorType.HELMET, 4,
                    ArmorType.CHESTPLATE, 9,
                    ArmorType.LEGGINGS, 7,
                    ArmorType.BOOTS, 4
            ),
            15,
            SoundEvents.ARMOR_EQUIP_NETHERITE,
            4.0F,
            0.2F,
            REPAIRS_VENOM_ARMOR,
            VENOM_ARMOR_ASSET_KEY

    );
}
