// Stand-in for Minecraft (stubs/): the attributes the mod changes, with the game's defaults.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    public static final Attribute MOVEMENT_SPEED = new Attribute("movement_speed", 0.1);
    public static final Attribute JUMP_STRENGTH = new Attribute("jump_strength", 0.42);
    public static final Attribute FALL_DAMAGE_MULTIPLIER = new Attribute("fall_damage_multiplier", 1.0);
    public static final Attribute ATTACK_DAMAGE = new Attribute("attack_damage", 1.0);
    public static final Attribute MAX_HEALTH = new Attribute("max_health", 20.0);

    private Attributes() {
    }
}
