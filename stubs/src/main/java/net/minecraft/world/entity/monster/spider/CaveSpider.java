// Stand-in for Minecraft (stubs/): a cave spider, a smaller spider.
package net.minecraft.world.entity.monster.spider;

import net.minecraft.world.level.Level;

public class CaveSpider extends Spider {
    public CaveSpider(Level level) {
        super(level, 0.7F, 0.5F);
    }
}
