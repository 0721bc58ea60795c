package com.telsano.webshooter.client;

import com.telsano.webshooter.WebShooter;
import com.telsano.webshooter.item.ModItems;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

/**
 * Client-side movement: Spider-Suit — climb walls while pushing against them and
 * "stick" (stop falling) against walls (hold Shift). Se aplica en el cliente local.
 */
public final class WebShooterMovementClient {
    private WebShooterMovementClient() {}

    public static void initialize() {
        ClientTickEvents.END_CLIENT_TICK.register(WebShooterMovementClient::tick);
    }

    /**
     * Only the chest slot counts. The other Spider-Suit pieces do not enable climbing.
     */
    private static boolean hasSpiderSuitChest(Player player) {
        ItemStack chest = player.getItemBySlot(EquipmentSlot.CHEST);
        return chest.is(ModItems.SPIDER_SUIT);
    }

    /**
     * Runs at the end of every client tick and changes only the local player.
     */
    private static void tick(Minecraft client) {
        if (client.player == null || client.level == null) {
            return;
        }
        Player player = client.player;

        // Gravity is restored whenever the suit is off, so removing the chestplate while stuck to
        // a wall does not leave the player floating.
        if (!hasSpiderSuitChest(player)) {
            player.setNoGravity(false);
            return;
        }

        // Contacto con una pared (empujándose contra un bloque) y en el aire
        if (player.horizontalCollision && !player.onGround()) {
            Vec3 velocity = player.getDeltaMovement();
            if (player.isShiftKeyDown()) {
                // Shift = pegarse a la pared (ni cae ni sube): anula gravedad y deja
                // velocidad vertical en 0
                player.setNoGravity(true);
                player.setDeltaMovement(velocity.x, 0.0, velocity.z);
            } else {
                // Sin Shift se trepa: reactiva la gravedad y, si aún no sube lo
                // bastante rápido, aplica la velocidad de trepado
                player.setNoGravity(false);
                double climbSpeed = WebShooter.SPIDER_WALL_CLIMB_SPEED;
                // Upward speed is only raised, never lowered, so a faster upward motion such as a
                // jump is kept.
                if (velocity.y < climbSpeed) {
                    player.setDeltaMovement(velocity.x, climbSpeed, velocity.z);
                }
            }
        } else {
            // Leaving the wall or touching the ground always turns gravity back on.
            player.setNoGravity(false);
        }
    }
}
