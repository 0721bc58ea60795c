// Stand-in for Minecraft (stubs/): a spider.
package net.minecraft.world.entity.monster.spider;

import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class Spider extends Monster {
    public Spider(Level level) {
        this(level, 1.4F, 0.9F);
    }

    /**
     * The game sizes a spider by its entity type, not by constructor arguments.
     */
    protected Spider(Level level, float width, float height) {
        super(level, width, height);
    }
}
