// Stand-in for Minecraft (stubs/): a creeper, ignited or not.
package net.minecraft.world.entity.monster;

import net.minecraft.world.level.Level;

public class Creeper extends Monster {
    private boolean ignited;

    public Creeper(Level level) {
        super(level, 0.6F, 1.7F);
    }

    public boolean isIgnited() {
        return ignited;
    }

    public void ignite() {
        ignited = true;
    }
}
