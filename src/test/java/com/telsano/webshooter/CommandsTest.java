/*
 * Runs each setter of /venom and /webshooter through Game.command and checks both the reply text
 * and the static field it writes. Each row gives an in-range value, a value above that setter's
 * maximum and the text settings should then show. CsvSource reads the empty last column of the
 * health row as null, so that row skips the settings check. field returns a lambda so every read
 * sees the live static value, and finally restores the original through the command.
 */
package com.telsano.webshooter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.function.DoubleSupplier;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * Jobs 23 and 24: /venom and /webshooter through the dispatcher the mod's registration fills; only
 * operators may change a value.
 */
class CommandsTest {
    @ParameterizedTest
    @CsvSource({
            "venom, speed, 1.5, 9, Speed: §f+150.0%",
            "venom, jump, 2.5, 3.5, Jump: §f+250.0%",
            "venom, strength, 4.5, 5.5, Strength: §f+450.0%",
            "venom, fallDamage, 0.5, 1.5, Fall damage: §f50.0%",
            "venom, health, 30, 41, ",
            "venom, wallClimb, 1.5, 2.5, Wall climb: §f1.5",
            "venom, regeneration, 7.5, 11, Regeneration: §f7.5 health/sec",
            "webshooter, speed, 1.5, 9, Speed: §f+150.0%",
            "webshooter, jump, 2.5, 3.5, Jump: §f+250.0%",
            "webshooter, strength, 4.5, 5.5, Strength: §f+450.0%",
            "webshooter, fallDamage, 0.5, 1.5, Fall damage: §f50.0%",
            "webshooter, wallClimb, 1.5, 2.5, Wall climb: §f1.5",
            "webshooter, regeneration, 7.5, 11, Regeneration: §f7.5 health/sec"
    })
    void aSetterChangesItsValueWithinRangeAndSettingsReportsIt(String command, String name, double value, double outOfRange, String reported) {
        Game game = new Game();
        DoubleSupplier field = field(command, name);
        double original = field.getAsDouble();
        try {
            // A successful set sends no feedback, so the joined reply is empty.
            assertEquals("", game.command("/" + command + " " + name + " " + value));
            assertEquals(value, field.getAsDouble());
            if (reported != null) {
                assertTrue(game.command("/" + command + " settings").contains(reported));
            }

            // Out-of-range, negative and non-numeric input each fail at parse time with
            // Brigadier's message, and the field keeps the value just set.
            assertTrue(game.command("/" + command + " " + name + " " + outOfRange).contains("must not be more than"));
            assertTrue(game.command("/" + command + " " + name + " -1").contains("must not be less than 0.0"));
            assertTrue(game.command("/" + command + " " + name + " fast").contains("Invalid double 'fast'"));
            assertEquals(value, field.getAsDouble());

            Game guest = new Game();
            // In a second world whose player is deopped, the permission check hides the setter.
            // The line reads as an unknown command and leaves the field alone, while settings
            // still answers.
            guest.server.getPlayerList().deop(guest.player);
            assertTrue(guest.command("/" + command + " " + name + " " + original).startsWith("Unknown or incomplete command"));
            assertEquals(value, field.getAsDouble());
            assertTrue(guest.command("/" + command + " settings").contains("Speed: "));
        } finally {
            // Runs as the first world's operator, so the original value goes back even when an
            // assertion above failed.
            game.command("/" + command + " " + name + " " + original);
        }
    }

    private static DoubleSupplier field(String command, String name) {
        boolean venom = command.equals("venom");
        // default stands for regeneration; health has only a Venom field and appears only in venom
        // rows.
        return switch (name) {
            case "speed" -> venom ? () -> WebShooter.VENOM_SPEED_BONUS : () -> WebShooter.SPIDER_SPEED_BONUS;
            case "jump" -> venom ? () -> WebShooter.VENOM_JUMP_BONUS : () -> WebShooter.SPIDER_JUMP_BONUS;
            case "strength" -> venom ? () -> WebShooter.VENOM_STRENGTH_BONUS : () -> WebShooter.SPIDER_STRENGTH_BONUS;
            case "fallDamage" -> venom ? () -> WebShooter.VENOM_FALL_DAMAGE : () -> WebShooter.SPIDER_FALL_DAMAGE;
            case "health" -> () -> WebShooter.VENOM_MAX_HEALTH_BONUS;
            case "wallClimb" -> venom ? () -> WebShooter.VENOM_WALL_CLIMB_SPEED : () -> WebShooter.SPIDER_WALL_CLIMB_SPEED;
            default -> venom ? () -> WebShooter.VENOM_REGENERATION_AMOUNT : () -> WebShooter.SPIDER_REGENERATION_AMOUNT;
        };
    }
}
