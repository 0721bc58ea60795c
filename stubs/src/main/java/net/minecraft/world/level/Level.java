// Stand-in for Minecraft (stubs/): a bounded world of blocks and entities, with the sounds played in it.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public abstract class Level {
    /**
     * The loaded area: |x| and |z| up to this, y from -64 to 319.
     */
    public static final int LOADED_RADIUS = 128;

    protected final Map<BlockPos, BlockState> blocks;
    protected final Map<BlockPos, BlockEntity> blockEntities;
    protected final List<Entity> entities;
    /**
     * Every sound played here, in order.
     */
    public final List<PlayedSound> playedSounds = new ArrayList<>();

    protected Level() {
        this.blocks = new HashMap<>();
        this.blockEntities = new HashMap<>();
        this.entities = new ArrayList<>();
    }

    /**
     * A view of another level's blocks and entities.
     */
    protected Level(Level mirrored) {
        this.blocks = mirrored.blocks;
        this.blockEntities = mirrored.blockEntities;
        this.entities = mirrored.entities;
    }

    public abstract boolean isClientSide();

    /**
     * Loaded means inside a fixed box here; Minecraft asks whether the chunk holding the position
     * is loaded.
     */
    public boolean isLoaded(BlockPos pos) {
        return Math.abs(pos.getX()) <= LOADED_RADIUS && Math.abs(pos.getZ()) <= LOADED_RADIUS
                && pos.getY() >= -64 && pos.getY() < 320;
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    /**
     * The flags are ignored in this stub, so no neighbour updates, client sync or block placement
     * callbacks run as they do in Minecraft.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (!isLoaded(pos)) {
            return false;
        }
        blockEntities.remove(pos);
        if (state.isAir()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
            if (state.getBlock() instanceof EntityBlock entityBlock) {
                blockEntities.put(pos, entityBlock.newBlockEntity(pos, state));
            }
        }
        return true;
    }

    /**
     * Always leaves air in this stub, where Minecraft leaves the position's fluid behind, so a
     * waterlogged block turns into water.
     */
    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        return setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public void addFreshEntity(Entity entity) {
        entities.add(entity);
    }

    public List<Entity> getAllEntities() {
        return new ArrayList<>(entities);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area) {
        return getEntitiesOfClass(type, area, entity -> true);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && entity.getBoundingBox().intersects(area) && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public Entity getEntity(UUID id) {
        for (Entity entity : entities) {
            if (entity.getUUID().equals(id)) {
                return entity;
            }
        }
        return null;
    }

    /**
     * Walks the cells along the segment and stops at the first block with a collision shape.
     */
    public BlockHitResult clip(ClipContext context) {
        Vec3 from = context.getFrom();
        Vec3 delta = context.getTo().subtract(from);
        double[] start = {from.x, from.y, from.z};
        double[] step = {delta.x, delta.y, delta.z};
        int[] cell = {(int) Math.floor(from.x), (int) Math.floor(from.y), (int) Math.floor(from.z)};
        double[] next = new double[3];
        Direction[][] faces = {{Direction.EAST, Direction.WEST}, {Direction.UP, Direction.DOWN}, {Direction.SOUTH, Direction.NORTH}};
        for (int axis = 0; axis < 3; axis++) {
            double boundary = step[axis] > 0 ? cell[axis] + 1 : cell[axis];
            next[axis] = step[axis] == 0 ? Double.POSITIVE_INFINITY : (boundary - start[axis]) / step[axis];
        }
        double progress = 0.0;
        Direction face = Direction.UP;
        while (progress <= 1.0) {
            BlockPos pos = new BlockPos(cell[0], cell[1], cell[2]);
            // Any block with collision counts as a full cube here; Minecraft traces against the
            // block's actual collision shape.
            if (getBlockState(pos).getBlock().hasCollision()) {
                return new BlockHitResult(from.add(delta.scale(progress)), face, pos, false);
            }
            int axis = next[0] <= next[1] && next[0] <= next[2] ? 0 : next[1] <= next[2] ? 1 : 2;
            int direction = step[axis] > 0 ? 1 : -1;
            cell[axis] += direction;
            progress = next[axis];
            next[axis] += Math.abs(1.0 / step[axis]);
            // Entering a cell through its face on the side the ray came from.
            face = faces[axis][direction > 0 ? 1 : 0];
        }
        return BlockHitResult.miss(context.getTo(), face, BlockPos.containing(context.getTo().x, context.getTo().y, context.getTo().z));
    }

    /**
     * Records the sound; the stand-in has no audio.
     */
    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playedSounds.add(new PlayedSound(sound, new Vec3(x, y, z), volume, pitch));
    }

    public record PlayedSound(SoundEvent sound, Vec3 position, float volume, float pitch) {
    }
}
