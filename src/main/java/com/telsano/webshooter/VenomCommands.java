/*
 * Registers a /venom command tree whose settings branch prints the current venom tuning values and
 * whose other branches each overwrite one shared static field on WebShooter. Each setter requires
 * game-master permission and takes a number in a fixed range that Brigadier checks before the
 * handler runs, so out-of-range input never reaches the fields. Changes apply at once to whatever
 * reads those fields next.
 */
package com.telsano.webshooter;

import com.mojang.brigadier.arguments.DoubleArgumentType;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

public final class VenomCommands {
    private VenomCommands() {
    }

    /**
     * Call once during startup; the callback runs whenever the server builds its command tree, and
     * each call to this method adds another callback.
     */
    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            dispatcher.register(
                    Commands.literal("venom")
                            .then(Commands.literal("settings")
                                    .executes(context -> {
                                        // Bonus and fall damage values print multiplied by 100 as
                                        // percentages, so a speed bonus of 0.5 shows as +50.0%;
                                        // wall climb and regeneration print raw. The false flag
                                        // keeps the message from being broadcast to operators, so
                                        // only the caller sees it.
                                        context.getSource().sendSuccess(() -> Component.literal(
                                                "§5§l=== VENOM ===\n\n"
                                                        + "§7Speed: §f+" + WebShooter.VENOM_SPEED_BONUS * 100 + "%\n"
                                                        + "§7Jump: §f+" + WebShooter.VENOM_JUMP_BONUS * 100 + "%\n"
                                                        + "§7Strength: §f+" + WebShooter.VENOM_STRENGTH_BONUS * 100 + "%\n"
                                                        + "§7Fall damage: §f" + WebShooter.VENOM_FALL_DAMAGE * 100 + "%\n"
                                                        + "§7Wall climb: §f" + WebShooter.VENOM_WALL_CLIMB_SPEED + "\n"
                                                        + "§7Regeneration: §f" + WebShooter.VENOM_REGENERATION_AMOUNT + " health/sec"
                                        ), false);

                                        // Returning 1 reports one success to Brigadier.
                                        return 1;
                                    })
                            )
                            .then(Commands.literal("speed")
                                    .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                                    .then(Commands.argument("value", DoubleArgumentType.doubleArg(0.0, 3.0))
                                            .executes(context -> {
                                                // The 0 to 3 bounds allow a speed bonus of up to
                                                // +300% as settings displays it; the setter sends no
                                                // chat reply.
                                                WebShooter.VENOM_SPEED_BONUS = DoubleArgumentType.getDouble(context, "value");

                                                return 1;
                                            })
                                    )
                            )
                            .then(Commands.literal("jump")
                                    .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                                    .then(Commands.argument("value", DoubleArgumentType.doubleArg(0.0, 3.0))
                                            .executes(context -> {
                                                // Same 0 to 3 range as speed, shown as a percentage
                                                // by settings.
                                                WebShooter.VENOM_JUMP_BONUS = DoubleArgumentType.getDouble(context, "value");

                                                return 1;
                                            })
                                    )
                            )
                            .then(Commands.literal("strength")
                                    .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                                    .then(Commands.argument("value", DoubleArgumentType.doubleArg(0.0, 5.0))
                                            .executes(context -> {
                                                // Strength accepts up to 5, which settings would
                                                // show as +500%.
                                                WebShooter.VENOM_STRENGTH_BONUS = DoubleArgumentType.getDouble(context, "value");

                                                return 1;
                                            })
                                    )
                            )
                            .then(Commands.literal("fallDamage")
                                    .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                                    .then(Commands.argument("value", DoubleArgumentType.doubleArg(0.0, 1.0))
                                            .executes(context -> {
                                                // The 0 to 1 range maps to 0% through 100% in the
                                                // settings readout.
                                                WebShooter.VENOM_FALL_DAMAGE = DoubleArgumentType.getDouble(context, "value");

                                                return 1;
                                            })
                                    )
                            )
                            .then(Commands.literal("health")
                                    .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                                    .then(Commands.argument("value", DoubleArgumentType.doubleArg(0.0, 40.0))
                                            .executes(context -> {
                                                // Accepts a health bonus from 0 to 40.
                                                WebShooter.VENOM_MAX_HEALTH_BONUS = DoubleArgumentType.getDouble(context, "value");

                                                return 1;
                                            })
                                    )
                            )
                            .then(Commands.literal("wallClimb")
                                    .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                                    .then(Commands.argument("value", DoubleArgumentType.doubleArg(0.0, 2.0))
                                            .executes(context -> {
                                                // Wall climb takes 0 to 2 and is shown unscaled.
                                                WebShooter.VENOM_WALL_CLIMB_SPEED = DoubleArgumentType.getDouble(context, "value");

                                                return 1;
                                            })
                                    )
                            )
                            .then(Commands.literal("regeneration")
                                    .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                                    .then(Commands.argument("value", DoubleArgumentType.doubleArg(0.0, 10.0))
                                            .executes(context -> {
                                                // Regeneration takes 0 to 10, and settings labels it
                                                // as health per second.
                                                WebShooter.VENOM_REGENERATION_AMOUNT = DoubleArgumentType.getDouble(context, "value");

                                                return 1;
                                            })
                                    )
                            )
            );
        });
    }
}
