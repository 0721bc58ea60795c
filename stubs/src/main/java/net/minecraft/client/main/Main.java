// Stand-in for Minecraft (stubs/): the singleplayer game on a console: the mods load, one player joins a
// small world, and each line of standard input is what that player types in chat.
package net.minecraft.client.main;

import net.minecraft.client.Minecraft;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

public final class Main {
    private Main() {
    }

    /**
     * The game's entry point opens a game window; this stub instead starts singleplayer at once
     * and ticks server and client once for each line read from standard input.
     */
    public static void main(String[] args) throws IOException {
        Minecraft client = Minecraft.getInstance();
        IntegratedServer server = client.startSingleplayer();
        ServerPlayer player = server.getPlayerList().getPlayers().get(0);
        System.out.println("Tools & Utilities:");
        for (ItemStack stack : new CreativeModeTab(CreativeModeTabs.TOOLS_AND_UTILITIES).buildContents()) {
            System.out.println("  " + stack.getItem());
        }
        System.out.println("Recipes known: " + player.getKnownRecipes().stream().map(key -> key.identifier().toString()).sorted().toList());
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            if (line.isBlank()) {
                continue;
            }
            System.out.println("> " + line);
            if (line.startsWith("/")) {
                int seen = player.messages.size();
                server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), line);
                List<Component> feedback = player.messages.subList(seen, player.messages.size());
                // Formatting codes are dropped, as the game's console does.
                feedback.forEach(message -> System.out.println(message.getString().replaceAll("§.", "")));
            } else {
                System.out.println("<Player> " + line);
            }
            server.tick();
            client.tick();
        }
    }
}
