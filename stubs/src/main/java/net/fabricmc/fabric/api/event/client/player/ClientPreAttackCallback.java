// Stand-in for Fabric API (stubs/): asked before the client attacks; the first true cancels the vanilla attack.
package net.fabricmc.fabric.api.event.client.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;

public interface ClientPreAttackCallback {
    Event<ClientPreAttackCallback> EVENT = new Event<>(listeners -> (client, player, clickCount) -> {
        for (ClientPreAttackCallback listener : listeners) {
            if (listener.onClientPlayerPreAttack(client, player, clickCount)) {
                return true;
            }
        }
        return false;
    });

    boolean onClientPlayerPreAttack(Minecraft client, LocalPlayer player, int clickCount);
}
