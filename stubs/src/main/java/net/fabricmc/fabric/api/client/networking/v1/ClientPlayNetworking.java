// Stand-in for Fabric API (stubs/): sends a payload to the server; in singleplayer the integrated server gets its bytes.
package net.fabricmc.fabric.api.client.networking.v1;

import io.netty.buffer.Unpooled;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;

public final class ClientPlayNetworking {
    private ClientPlayNetworking() {
    }

    public static void send(CustomPacketPayload payload) {
        sendTyped(payload.type(), payload);
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void sendTyped(CustomPacketPayload.Type<T> type, CustomPacketPayload payload) {
        // Encodes the payload and delivers it to the integrated server within this call; Fabric
        // sends it over the client's connection instead.
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());
        PayloadTypeRegistry.serverboundPlay().get(type).encode(buffer, (T) payload);
        Minecraft client = Minecraft.getInstance();
        MinecraftServer server = client.getSingleplayerServer();
        ServerPlayNetworking.receive(type, buffer, server, server.getPlayerList().getPlayer(client.player.getUUID()));
    }
}
