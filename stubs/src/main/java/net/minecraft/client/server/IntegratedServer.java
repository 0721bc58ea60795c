// Stand-in for Minecraft (stubs/): the server that runs inside the client in singleplayer.
package net.minecraft.client.server;

import net.minecraft.server.MinecraftServer;

public class IntegratedServer extends MinecraftServer {
}
