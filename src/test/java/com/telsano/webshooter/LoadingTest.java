/*
 * Checks what loading the mod puts in place, what a joining player knows and what data generation
 * writes to disk. The first two tests start a Game, which loads the mod. The third reads generated
 * recipe files under target/classes relative to the working directory, so the build's generation
 * step must have run first. id puts every path in the web-shooter namespace.
 */
package com.telsano.webshooter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telsano.webshooter.item.ModItems;
import com.telsano.webshooter.network.payload.VenomBlastPayload;
import com.telsano.webshooter.network.payload.VenomBurstPayload;
import com.telsano.webshooter.network.payload.WebBlastPayload;
import com.telsano.webshooter.network.payload.WebBurstPayload;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

/**
 * Job 1 (loading), job 12 (recipes on join) and job 27 (data generation).
 */
class LoadingTest {
    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("web-shooter", path);
    }

    @Test
    void loadingRegistersTheItemsBlockSoundsCommandsPayloadsAndTab() {
        Game game = new Game();
        List<String> items = List.of("web_glove", "web_fluid_cartridge", "web_shooter", "spider_suit_helmet", "spider_suit",
                "spider_suit_leggings", "spider_suit_boots", "symbiote", "venom_hand", "anti_symbiote_bell", "venom_helmet",
                "venom_chest", "venom_leggings", "venom_boots");
        for (String item : items) {
            // The path is the assertion message, so a failure names the missing entry.
            assertNotNull(BuiltInRegistries.ITEM.getValue(id(item)), item);
        }
        assertNotNull(BuiltInRegistries.BLOCK.getValue(id("venom_web")));
        for (String sound : List.of("web_shoot", "web_blast", "web_grab", "spider_sense")) {
            assertNotNull(BuiltInRegistries.SOUND_EVENT.getValue(id(sound)), sound);
        }
        // Both settings replies show that command registration ran for each root.
        assertTrue(game.command("/venom settings").contains("VENOM"));
        assertTrue(game.command("/webshooter settings").contains("SPIDER SUIT"));
        // A non-null entry means the payload type was registered for serverbound play.
        assertNotNull(PayloadTypeRegistry.serverboundPlay().get(WebBlastPayload.TYPE));
        assertNotNull(PayloadTypeRegistry.serverboundPlay().get(WebBurstPayload.TYPE));
        assertNotNull(PayloadTypeRegistry.serverboundPlay().get(VenomBlastPayload.TYPE));
        assertNotNull(PayloadTypeRegistry.serverboundPlay().get(VenomBurstPayload.TYPE));

        // The tab is built fresh and compared as a list, so exactly these 14 items must appear, in
        // this order, with nothing else.
        List<Item> tab = new CreativeModeTab(CreativeModeTabs.TOOLS_AND_UTILITIES).buildContents().stream().map(ItemStack::getItem).toList();
        assertEquals(items.stream().map(item -> BuiltInRegistries.ITEM.getValue(id(item))).toList(), tab);
    }

    @Test
    void aJoiningPlayerKnowsTheEightRecipes() {
        Game game = new Game();
        // Paths are sorted so the order of unlocking does not matter; symbiote is not among the
        // eight, though a recipe file for it is generated.
        List<String> known = game.player.getKnownRecipes().stream().map(ResourceKey::identifier).map(Identifier::getPath).sorted().toList();
        assertEquals(List.of("anti_symbiote_bell", "spider_suit", "spider_suit_boots", "spider_suit_helmet", "spider_suit_leggings",
                "web_fluid_cartridge", "web_glove", "web_shooter"), known);
    }

    @Test
    void theBuildGeneratesTheNineRecipes() throws IOException {
        Path recipes = Path.of("target/classes/data/web-shooter/recipe");
        try (Stream<Path> files = Files.list(recipes)) {
            // The directory listing must match exactly: nine files, symbiote's included.
            assertEquals(List.of("anti_symbiote_bell.json", "spider_suit.json", "spider_suit_boots.json", "spider_suit_helmet.json",
                    "spider_suit_leggings.json", "symbiote.json", "web_fluid_cartridge.json", "web_glove.json", "web_shooter.json"),
                    files.map(file -> file.getFileName().toString()).sorted().toList());
        }
        JsonObject glove = JsonParser.parseString(Files.readString(recipes.resolve("web_glove.json"))).getAsJsonObject();
        assertEquals("minecraft:crafting_shaped", glove.get("type").getAsString());
        // toString gives compact JSON, and Gson keeps insertion order, so the key string also
        // fixes the order R, L, I, W.
        assertEquals("[\"WWW\",\"WRW\",\"LIL\"]", glove.get("pattern").toString());
        assertEquals("{\"R\":\"minecraft:redstone\",\"L\":\"minecraft:leather\",\"I\":\"minecraft:iron_ingot\",\"W\":\"minecraft:red_wool\"}",
                glove.get("key").toString());
        // The result id is compared with the registry key rather than a literal, so it tracks the
        // registered name.
        assertEquals(BuiltInRegistries.ITEM.getKey(ModItems.WEB_GLOVE).toString(), glove.getAsJsonObject("result").get("id").getAsString());
        // Only the glove's unlock advancement is checked for existence.
        assertTrue(Files.exists(Path.of("target/classes/data/web-shooter/advancement/recipes/combat/web_glove.json")));
    }
}
