/*
 * Serves as the client entry point: it starts the movement, venom movement, web burst and spider
 * sense modules, then turns attack clicks into network requests. The pre-attack hook checks both
 * hands. A venom hand in either hand takes precedence over a web shooter, and sneaking picks the
 * burst payload over the blast payload. Returning true stops the normal attack; false leaves it to
 * vanilla.
 */
package com.telsano.webshooter.client;

import com.telsano.webshooter.item.ModItems;
import com.telsano.webshooter.network.payload.VenomBlastPayload;
import com.telsano.webshooter.network.payload.VenomBurstPayload;
import com.telsano.webshooter.network.payload.WebBlastPayload;
import com.telsano.webshooter.network.payload.WebBurstPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.event.client.player.ClientPreAttackCallback;
import net.minecraft.world.item.ItemStack;

public class WebShooterClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // WebShooterMovementClient registers its tick listener before VenomMovementClient, which
        // relies on running after it.
        WebShooterMovementClient.initialize();
        VenomMovementClient.initialize();
        WebBurstClient.initialize();
        SpiderSenseClient.initialize();
        ClientPreAttackCallback.EVENT.register((client, player, clickCount) -> {
            // A count of zero means no new press this tick, so holding the button sends nothing
            // more.
            if (clickCount == 0) {
                return false;
            }

            ItemStack main = player.getMainHandItem();
            ItemStack off = player.getOffhandItem();
            boolean mainVenom = main.is(ModItems.VENOM_HAND);
            boolean offVenom = off.is(ModItems.VENOM_HAND);
            boolean mainWebShooter = main.is(ModItems.WEB_SHOOTER);
            boolean offWebShooter = off.is(ModItems.WEB_SHOOTER);
            if (!mainVenom && !offVenom) {
                if (!mainWebShooter && !offWebShooter) {
                    return false;
                }

                if (player.isShiftKeyDown()) {
                    // WebBurstClient.startBurst does nothing; only the payload sent next has an
                    // effect.
                    WebBurstClient.startBurst(player.getYRot());
                    ClientPlayNetworking.send(new WebBurstPayload(0));
                    return true;
                }

                ClientPlayNetworking.send(new WebBlastPayload());
                return true;
            }

            if (player.isShiftKeyDown()) {
                ClientPlayNetworking.send(new VenomBurstPayload(0));
                return true;
            }

            ClientPlayNetworking.send(new VenomBlastPayload());
            return true;
        });

    }
}
