// Stand-in for Minecraft (stubs/): the players on the server.
package net.minecraft.server.players;

import net.minecraft.server.level.ServerPlayer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();
    /**
     * Ops are an in-memory UUID set here, with no saved list or per-op level as the game keeps.
     */
    private final Set<UUID> ops = new HashSet<>();

    public List<ServerPlayer> getPlayers() {
        return players;
    }

    public void op(ServerPlayer player) {
        ops.add(player.getUUID());
    }

    public void deop(ServerPlayer player) {
        ops.remove(player.getUUID());
    }

    public boolean isOp(ServerPlayer player) {
        return ops.contains(player.getUUID());
    }

    public ServerPlayer getPlayer(UUID id) {
        for (ServerPlayer player : players) {
            if (player.getUUID().equals(id)) {
                return player;
            }
        }
        return null;
    }
}
