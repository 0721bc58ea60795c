// Stand-in for Minecraft (stubs/): the client's view of the world; in singleplayer it reads the integrated server's world.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(ServerLevel mirrored) {
        super(mirrored);
    }

    @Override
    public boolean isClientSide() {
        return true;
    }
}
