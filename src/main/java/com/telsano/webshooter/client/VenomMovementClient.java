/*
 * Gives the venom chest wall climbing on the client. At the end of each client tick, a wearer
 * pressed against a wall while airborne hangs in place when sneaking and is otherwise lifted at a
 * set climb speed; in every other case with the chest, gravity is switched back on.
 */
package com.telsano.webshooter.client;

import com.telsano.webshooter.WebShooter;
import com.telsano.webshooter.item.ModItems;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.phys.Vec3;

public final class VenomMovementClient {
    private VenomMovementClient() {
    }

    public static void initialize() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            LocalPlayer player = client.player;
            if (player == null) {
                return;
            }

            // Without the chest, gravity is left to WebShooterMovementClient, which runs first and
            // restores it without the spider chest, so the spider suit's cling is kept.
            boolean hasVenomChest = player.getItemBySlot(EquipmentSlot.CHEST).is(ModItems.VENOM_CHEST);
            if (!hasVenomChest) {
                return;
            }

            // Wall contact only counts off the ground, so walking into a wall does not lift the
            // player.
            if (player.horizontalCollision && !player.onGround()) {
                if (player.isShiftKeyDown()) {
                    player.setNoGravity(true);
                    Vec3 velocity = player.getDeltaMovement();
                    // With gravity off and vertical speed zeroed, the player holds their height
                    // for as long as they sneak.
                    player.setDeltaMovement(velocity.x, 0.0D, velocity.z);
                    return;
                }

                player.setNoGravity(false);
                Vec3 velocity = player.getDeltaMovement();
                double climbSpeed = WebShooter.VENOM_WALL_CLIMB_SPEED;
                // Upward speed is only raised, never cut, so a faster rise such as a jump keeps
                // its speed.
                if (velocity.y < climbSpeed) {
                    player.setDeltaMovement(velocity.x, climbSpeed, velocity.z);
                }
                return;
            }

            player.setNoGravity(false);
        });
    }
}
