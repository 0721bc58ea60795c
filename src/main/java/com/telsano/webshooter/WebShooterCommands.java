/*
 * Registers the /webshooter command tree through Fabric's command registration event. The settings
 * child prints the spider suit's current values, read from WebShooter's static fields, as one chat
 * message. Every other child is built by setter and writes its parsed argument into one of those
 * fields. Brigadier checks permission and the 0 to max range before the consumer runs, so a
 * rejected line leaves the field as it was, and because the fields are static a change is shared
 * by everything that reads them.
 */
package com.telsano.webshooter;

import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.util.function.DoubleConsumer;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

/**
 * The spider suit's twin of VenomCommands: /webshooter settings, and one setter per value.
 */
public final class WebShooterCommands {
    private WebShooterCommands() {
    }

    public static void register() {
        // The registry access and environment are ignored, so the same tree is added whatever kind
        // of server builds the dispatcher.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            dispatcher.register(
                    Commands.literal("webshooter")
                            .then(Commands.literal("settings")
                                    .executes(context -> {
                                        // Multipliers are scaled by 100 and printed as doubles, so
                                        // a speed bonus of 1.5 shows as +150.0%, while wall climb
                                        // and regeneration print unscaled. settings has no
                                        // requires, so any source may run it, and false keeps the
                                        // reply from being echoed to other operators.
                                        context.getSource().sendSuccess(() -> Component.literal(
                                                "§c§l=== SPIDER SUIT ===\n\n"
                                                        + "§7Speed: §f+" + WebShooter.SPIDER_SPEED_BONUS * 100 + "%\n"
                                                        + "§7Jump: §f+" + WebShooter.SPIDER_JUMP_BONUS * 100 + "%\n"
                                                        + "§7Strength: §f+" + WebShooter.SPIDER_STRENGTH_BONUS * 100 + "%\n"
                                                        + "§7Fall damage: §f" + WebShooter.SPIDER_FALL_DAMAGE * 100 + "%\n"
                                                        + "§7Wall climb: §f" + WebShooter.SPIDER_WALL_CLIMB_SPEED + "\n"
                                                        + "§7Regeneration: §f" + WebShooter.SPIDER_REGENERATION_AMOUNT + " health/sec"
                                        ), false);

                                        return 1;
                                    })
                            )
                            .then(setter("speed", 3.0, value -> WebShooter.SPIDER_SPEED_BONUS = value))
                            .then(setter("jump", 3.0, value -> WebShooter.SPIDER_JUMP_BONUS = value))
                            .then(setter("strength", 5.0, value -> WebShooter.SPIDER_STRENGTH_BONUS = value))
                            .then(setter("fallDamage", 1.0, value -> WebShooter.SPIDER_FALL_DAMAGE = value))
                            .then(setter("wallClimb", 2.0, value -> WebShooter.SPIDER_WALL_CLIMB_SPEED = value))
                            .then(setter("regeneration", 10.0, value -> WebShooter.SPIDER_REGENERATION_AMOUNT = value))
            );
        });
    }

    /**
     * /webshooter name value, with value from 0 up to max, for operators, as VenomCommands' setters take it.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> setter(String name, double max, DoubleConsumer setter) {
        // The permission check sits on the literal, so for a non-operator the name does not exist
        // and the dispatcher reports an unknown command. doubleArg bounds are inclusive: speed,
        // with a max of 3.0, takes 3.0 and rejects 9.
        return Commands.literal(name)
                .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                .then(Commands.argument("value", DoubleArgumentType.doubleArg(0.0, max))
                        .executes(context -> {
                            // A successful set sends no feedback, so the caller gets an empty
                            // reply.
                            setter.accept(DoubleArgumentType.getDouble(context, "value"));

                            return 1;
                        })
                );
    }
}
