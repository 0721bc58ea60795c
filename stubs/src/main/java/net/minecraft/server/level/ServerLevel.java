// Stand-in for Minecraft (stubs/): the server's world; it ticks its entities and records the particles sent.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import java.util.ArrayList;
import java.util.List;

public class ServerLevel extends Level {
    /**
     * Every particle burst sent to clients, in order.
     */
    public final List<SentParticles> sentParticles = new ArrayList<>();

    @Override
    public boolean isClientSide() {
        return false;
    }

    /**
     * The integrated server has no spawn protection: a player may change any cell of the loaded
     * area, the world's border.
     */
    public boolean mayInteract(Entity entity, BlockPos pos) {
        return isLoaded(pos);
    }

    public int sendParticles(ParticleOptions type, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
        sentParticles.add(new SentParticles(type, x, y, z, count));
        return count;
    }

    public void tick() {
        for (Entity entity : getAllEntities()) {
            if (!entity.isRemoved()) {
                entity.tick();
            }
        }
        entities.removeIf(Entity::isRemoved);
    }

    public record SentParticles(ParticleOptions type, double x, double y, double z, int count) {
    }
}
