// Stand-in for Minecraft (stubs/): the client's own player; it shares its inventory with the server's player, as the game keeps them in step.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemCooldowns;

public class LocalPlayer extends Player {
    public LocalPlayer(ClientLevel level, Inventory inventory) {
        super(level, inventory, new ItemCooldowns());
    }

    @Override
    public ClientLevel level() {
        return (ClientLevel) super.level();
    }
}
