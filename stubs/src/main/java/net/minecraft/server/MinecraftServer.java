// Stand-in for Minecraft (stubs/): the game server: one world, its players, commands, recipes and the tick.
package net.minecraft.server;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.Commands;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.server.players.PlayerList;

import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashSet;
import java.util.Queue;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public class MinecraftServer {
    private static final Pattern RECIPE_FILE = Pattern.compile("data/([^/]+)/recipe/(.+)\\.json");

    private final ServerLevel overworld = new ServerLevel();
    private final PlayerList playerList = new PlayerList();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private final ServerTickRateManager tickRateManager = new ServerTickRateManager();
    private final Commands commands = new Commands();
    private final Set<Identifier> recipes = loadRecipes();

    public MinecraftServer() {
        CommandRegistrationCallback.EVENT.invoker().register(commands.getDispatcher(), new CommandBuildContext() { }, Commands.CommandSelection.INTEGRATED);
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public ServerTickRateManager tickRateManager() {
        return tickRateManager;
    }

    public Commands getCommands() {
        return commands;
    }

    public Set<Identifier> getRecipes() {
        return recipes;
    }

    /**
     * Queues the task; it runs at the start of the next tick.
     */
    public void execute(Runnable task) {
        // This stub always queues the task, while the game runs it at once when called on the
        // server thread.
        tasks.add(task);
    }

    /**
     * Only the end event fires in this stub; Fabric also fires START_SERVER_TICK before the world
     * ticks.
     */
    public void tick() {
        while (!tasks.isEmpty()) {
            tasks.poll().run();
        }
        overworld.tick();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    /**
     * The player joins the world; both join events fire.
     */
    public void placeNewPlayer(ServerPlayer player) {
        playerList.getPlayers().add(player);
        overworld.addFreshEntity(player);
        ServerPlayerEvents.JOIN.invoker().onJoin(player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new ServerGamePacketListenerImpl(player), new PacketSender() { }, this);
    }

    /**
     * The recipes are the data/<namespace>/recipe/<path>.json files on the classpath.
     */
    private static Set<Identifier> loadRecipes() {
        // The game loads recipes from data packs on every reload; this stub scans the classpath
        // once, when the server is built.
        Set<Identifier> found = new HashSet<>();
        try {
            for (URL root : Collections.list(MinecraftServer.class.getClassLoader().getResources("data"))) {
                Stream<String> names;
                if (root.getProtocol().equals("jar")) {
                    names = ((JarURLConnection) root.openConnection()).getJarFile().stream().map(entry -> entry.getName());
                } else {
                    Path base = Paths.get(root.toURI()).getParent();
                    names = Files.walk(base.resolve("data")).map(path -> base.relativize(path).toString().replace('\\', '/'));
                }
                names.forEach(name -> {
                    Matcher matcher = RECIPE_FILE.matcher(name);
                    if (matcher.matches()) {
                        found.add(Identifier.fromNamespaceAndPath(matcher.group(1), matcher.group(2)));
                    }
                });
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Can't read the recipes", e);
        }
        return found;
    }
}
