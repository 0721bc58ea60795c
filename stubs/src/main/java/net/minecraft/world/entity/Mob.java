// Stand-in for Minecraft (stubs/): a mob with a target that it may attack.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    private LivingEntity target;
    private boolean aggressive;

    public Mob(Level level, float width, float height) {
        super(level, width, height);
    }

    public LivingEntity getTarget() {
        return target;
    }

    public void setTarget(LivingEntity target) {
        this.target = target;
    }

    public boolean isAggressive() {
        return aggressive;
    }

    public void setAggressive(boolean aggressive) {
        this.aggressive = aggressive;
    }

    /**
     * A melee hit with the mob's attack damage.
     */
    public boolean doHurtTarget(ServerLevel level, Entity target) {
        return target instanceof LivingEntity living
                && living.hurtServer(level, new DamageSource(this), (float) getAttribute(Attributes.ATTACK_DAMAGE).getValue());
    }
}
