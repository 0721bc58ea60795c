// Stand-in for Minecraft (stubs/): a zombie, the plain hostile mob of the stand-in world.
package net.minecraft.world.entity.monster.zombie;

import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class Zombie extends Monster {
    public Zombie(Level level) {
        super(level, 0.6F, 1.95F);
    }
}
