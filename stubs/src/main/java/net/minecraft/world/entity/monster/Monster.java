// Stand-in for Minecraft (stubs/): a hostile mob.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Monster extends Mob {
    public Monster(Level level, float width, float height) {
        super(level, width, height);
    }
}
