/*
 * Creates and registers the mod's items as static fields, so registration runs in declaration
 * order the first time the class is initialized. Each field pairs a key in the web-shooter
 * namespace with an item that register builds from a factory and a properties object. Calling
 * initialize forces that class initialization. It also subscribes a listener that appends the
 * fourteen items to the tools and utilities creative tab whenever that tab's contents are built.
 */
package com.telsano.webshooter.item;

import com.telsano.webshooter.SpiderSuitArmorMaterial;
import com.telsano.webshooter.VenomArmorMaterial;
import com.telsano.webshooter.WebShooter;

import java.util.function.Function;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.ChatFormatting;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.equipment.ArmorType;

public class ModItems {
    /**
     * Builds a key in the web-shooter namespace, so "web_glove" becomes web-shooter:web_glove.
     */
    private static ResourceKey<Item> createKey(String name) {
        return ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("web-shooter", name));
    }

    /**
     * The key is set on the properties before the factory runs, so the item is built carrying its
     * own id. The instance stored in the registry is the one returned and kept in the field.
     */
    public static Item register(ResourceKey<Item> itemKey, Function<Item.Properties, Item> itemFactory, Item.Properties properties) {
        Item item = itemFactory.apply(properties.setId(itemKey));
        Registry.register(BuiltInRegistries.ITEM, itemKey, item);
        return item;
    }

    public static final ResourceKey<Item> WEB_GLOVE_KEY = createKey("web_glove");
    /**
     * Items with no behavior of their own use Item::new. The glove is limited to one per slot.
     */
    public static final Item WEB_GLOVE = register(WEB_GLOVE_KEY, Item::new, new Item.Properties().stacksTo(1));

    public static final ResourceKey<Item> WEB_FLUID_CARTRIDGE_KEY = createKey("web_fluid_cartridge");
    public static final Item WEB_FLUID_CARTRIDGE = register(WEB_FLUID_CARTRIDGE_KEY, Item::new, new Item.Properties().stacksTo(64));

    public static final ResourceKey<Item> WEB_SHOOTER_KEY = createKey("web_shooter");
    /**
     * The shooter is limited to one per slot and wears down with use. Its maximum damage comes
     * from WebShooter.WEB_SHOOTER_DURABILITY.
     */
    public static final Item WEB_SHOOTER = register(WEB_SHOOTER_KEY, WebShooterItem::new, new Item.Properties().stacksTo(1).durability(WebShooter.WEB_SHOOTER_DURABILITY));

    public static final ResourceKey<Item> SPIDER_SUIT_HELMET_KEY = createKey("spider_suit_helmet");
    /**
     * Spider suit pieces take their armor stats from SpiderSuitArmorMaterial. Each piece's
     * durability is the shared BASE_DURABILITY scaled by its armor type's multiplier, so each
     * piece lasts a different amount from one constant.
     */
    public static final Item SPIDER_SUIT_HELMET = register(SPIDER_SUIT_HELMET_KEY, Item::new,
            new Item.Properties()
                    .humanoidArmor(SpiderSuitArmorMaterial.INSTANCE, ArmorType.HELMET)
                    .durability(ArmorType.HELMET.getDurability(SpiderSuitArmorMaterial.BASE_DURABILITY)));

    public static final ResourceKey<Item> SPIDER_SUIT_KEY = createKey("spider_suit");
    public static final Item SPIDER_SUIT = register(SPIDER_SUIT_KEY, Item::new,
            new Item.Properties()
                    .humanoidArmor(SpiderSuitArmorMaterial.INSTANCE, ArmorType.CHESTPLATE)
                    .durability(ArmorType.CHESTPLATE.getDurability(SpiderSuitArmorMaterial.BASE_DURABILITY)));

    public static final ResourceKey<Item> SPIDER_SUIT_LEGGINGS_KEY = createKey("spider_suit_leggings");
    public static final Item SPIDER_SUIT_LEGGINGS = register(SPIDER_SUIT_LEGGINGS_KEY, Item::new,
            new Item.Properties()
                    .humanoidArmor(SpiderSuitArmorMaterial.INSTANCE, ArmorType.LEGGINGS)
                    .durability(ArmorType.LEGGINGS.getDurability(SpiderSuitArmorMaterial.BASE_DURABILITY)));

    public static final ResourceKey<Item> SPIDER_SUIT_BOOTS_KEY = createKey("spider_suit_boots");
    public static final Item SPIDER_SUIT_BOOTS = register(SPIDER_SUIT_BOOTS_KEY, Item::new,
            new Item.Properties()
                    .humanoidArmor(SpiderSuitArmorMaterial.INSTANCE, ArmorType.BOOTS)
                    .durability(ArmorType.BOOTS.getDurability(SpiderSuitArmorMaterial.BASE_DURABILITY)));

    // --- Venom System ---

    public static final ResourceKey<Item> SYMBIOTE_KEY = createKey("symbiote");
    /**
     * The literal name overrides the translated item name with fixed dark purple bold text, so it
     * reads "Simbionte" in every language.
     */
    public static final Item SYMBIOTE = register(SYMBIOTE_KEY, SymbioteItem::new,
            new Item.Properties().stacksTo(1)
                    .component(DataComponents.ITEM_NAME,
                            Component.literal("Simbionte").withStyle(s -> s.withColor(ChatFormatting.DARK_PURPLE).withBold(true))));

    public static final ResourceKey<Item> VENOM_HAND_KEY = createKey("venom_hand");
    public static final Item VENOM_HAND = register(VENOM_HAND_KEY, VenomHandItem::new,
            new Item.Properties().stacksTo(1));

    public static final ResourceKey<Item> ANTI_SYMBIOTE_BELL_KEY = createKey("anti_symbiote_bell");
    public static final Item ANTI_SYMBIOTE_BELL = register(ANTI_SYMBIOTE_BELL_KEY, AntiSymbioteBellItem::new,
            new Item.Properties().stacksTo(64));

    // --- Venom armor ---

    public static final ResourceKey<Item> VENOM_HELMET_KEY = createKey("venom_helmet");
    /**
     * Venom armor pieces set only material and type, so their durability comes from
     * VenomArmorMaterial through humanoidArmor.
     */
    public static final Item VENOM_HELMET = register(VENOM_HELMET_KEY, Item::new,
            new Item.Properties().humanoidArmor(VenomArmorMaterial.INSTANCE, ArmorType.HELMET));

    public static final ResourceKey<Item> VENOM_CHEST_KEY = createKey("venom_chest");
    public static final Item VENOM_CHEST = register(VENOM_CHEST_KEY, Item::new,
            new Item.Properties().humanoidArmor(VenomArmorMaterial.INSTANCE, ArmorType.CHESTPLATE));

    public static final ResourceKey<Item> VENOM_LEGGINGS_KEY = createKey("venom_leggings");
    public static final Item VENOM_LEGGINGS = register(VENOM_LEGGINGS_KEY, Item::new,
            new Item.Properties().humanoidArmor(VenomArmorMaterial.INSTANCE, ArmorType.LEGGINGS));

    public static final ResourceKey<Item> VENOM_BOOTS_KEY = createKey("venom_boots");
    public static final Item VENOM_BOOTS = register(VENOM_BOOTS_KEY, Item::new,
            new Item.Properties().humanoidArmor(VenomArmorMaterial.INSTANCE, ArmorType.BOOTS));

    public static void initialize() {
        // The listener runs each time the tools tab is filled, not when it is registered. Items
        // appear in the order accepted here, after the entries the tab already holds.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.TOOLS_AND_UTILITIES).register(entries -> {
            entries.accept(WEB_GLOVE);
            entries.accept(WEB_FLUID_CARTRIDGE);
            entries.accept(WEB_SHOOTER);
            entries.accept(SPIDER_SUIT_HELMET);
            entries.accept(SPIDER_SUIT);
            entries.accept(SPIDER_SUIT_LEGGINGS);
            entries.accept(SPIDER_SUIT_BOOTS);
            entries.accept(SYMBIOTE);
            entries.accept(VENOM_HAND);
            entries.accept(ANTI_SYMBIOTE_BELL);
            entries.accept(VENOM_HELMET);
            entries.accept(VENOM_CHEST);
            entries.accept(VENOM_LEGGINGS);
            entries.accept(VENOM_BOOTS);
        });
    }
}
