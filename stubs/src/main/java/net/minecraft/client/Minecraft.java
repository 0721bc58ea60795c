// Stand-in for Minecraft (stubs/): the game client: it loads the mods, starts a singleplayer world, ticks, attacks and draws the HUD.
package net.minecraft.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.event.client.player.ClientPreAttackCallback;
import net.fabricmc.loader.standin.Loader;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;

public class Minecraft {
    private static Minecraft instance;

    public LocalPlayer player;
    public ClientLevel level;
    private IntegratedServer singleplayerServer;

    private Minecraft() {
    }

    /**
     * The first call starts the game: the registries, then each mod's main entrypoint (its server
     * side), then its client entrypoint.
     */
    public static synchronized Minecraft getInstance() {
        if (instance == null) {
            instance = new Minecraft();
            Bootstrap.bootStrap();
            Loader.invokeEntrypoints("main", ModInitializer.class, ModInitializer::onInitialize);
            Loader.invokeEntrypoints("client", ClientModInitializer.class, ClientModInitializer::onInitializeClient);
        }
        return instance;
    }

    /**
     * Starts a new integrated server with an empty world, standing on y 64, and joins it as the
     * world's owner, with cheats allowed: an operator.
     */
    public IntegratedServer startSingleplayer() {
        singleplayerServer = new IntegratedServer();
        Inventory inventory = new Inventory();
        ServerPlayer serverPlayer = new ServerPlayer(singleplayerServer, singleplayerServer.overworld(), inventory);
        serverPlayer.setPos(0.5, 64.0, 0.5);
        serverPlayer.setOnGround(true);
        level = new ClientLevel(singleplayerServer.overworld());
        player = new LocalPlayer(level, inventory);
        player.setUUID(serverPlayer.getUUID());
        player.setPos(0.5, 64.0, 0.5);
        player.setOnGround(true);
        singleplayerServer.getPlayerList().op(serverPlayer);
        singleplayerServer.placeNewPlayer(serverPlayer);
        return singleplayerServer;
    }

    public boolean hasSingleplayerServer() {
        return singleplayerServer != null;
    }

    public IntegratedServer getSingleplayerServer() {
        return singleplayerServer;
    }

    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /**
     * The attack key, pressed clickCount times this tick (0: not pressed); true when the vanilla attack goes ahead.
     */
    public boolean attack(int clickCount) {
        return !ClientPreAttackCallback.EVENT.invoker().onClientPlayerPreAttack(this, player, clickCount);
    }

    public GuiGraphicsExtractor renderGui(int width, int height) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(width, height);
        HudElementRegistry.render(graphics, DeltaTracker.ONE);
        return graphics;
    }
}
