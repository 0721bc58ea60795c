// Stand-in for Minecraft (stubs/): an entity's position, box, look and motion, moved one step each tick.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import java.util.UUID;

public class Entity {
    private final Level level;
    private final float width;
    private final float height;
    private UUID uuid = UUID.randomUUID();
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private Vec3 stuckSpeedMultiplier = Vec3.ZERO;
    private float yRot;
    private boolean onGround;
    private boolean noGravity;
    private boolean shiftKeyDown;
    private boolean removed;
    /**
     * Set by whoever moves the entity.
     */
    public boolean horizontalCollision;
    /**
     * Marks a motion change that the server sends to the client.
     */
    public boolean hurtMarked;
    public int tickCount;

    public Entity(Level level, float width, float height) {
        this.level = level;
        this.width = width;
        this.height = height;
    }

    public Level level() {
        return level;
    }

    public UUID getUUID() {
        return uuid;
    }

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    public double getX() {
        return position.x;
    }

    public double getY() {
        return position.y;
    }

    public double getZ() {
        return position.z;
    }

    public Vec3 position() {
        return position;
    }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public AABB getBoundingBox() {
        return new AABB(getX() - width / 2, getY(), getZ() - width / 2, getX() + width / 2, getY() + height, getZ() + width / 2);
    }

    public float getEyeHeight() {
        return height * 0.85F;
    }

    public Vec3 getEyePosition() {
        return position.add(0.0, getEyeHeight(), 0.0);
    }

    /**
     * The level unit vector of yaw; yaw 0 faces +Z.
     */
    public Vec3 getLookAngle() {
        // Pitch is ignored, so the vector always stays level, while the game's look vector also
        // tilts with the pitch.
        double yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw), 0.0, Math.cos(yaw));
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    public void setDeltaMovement(double x, double y, double z) {
        setDeltaMovement(new Vec3(x, y, z));
    }

    public void push(double x, double y, double z) {
        setDeltaMovement(deltaMovement.add(x, y, z));
    }

    public boolean onGround() {
        return onGround;
    }

    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }

    public boolean isNoGravity() {
        return noGravity;
    }

    public void setNoGravity(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public boolean isAlive() {
        return !removed;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void discard() {
        removed = true;
    }

    public double distanceToSqr(Entity other) {
        return position.distanceToSqr(other.position);
    }

    /**
     * Slows the next move by the multiplier, as a web does.
     */
    public void makeStuckInBlock(BlockState state, Vec3 motionMultiplier) {
        stuckSpeedMultiplier = motionMultiplier;
    }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        level.playSound(null, getX(), getY(), getZ(), sound, SoundSource.PLAYERS, volume, pitch);
    }

    /**
     * One step: the blocks the box is inside act on the entity, then it moves by its motion,
     * slowed when stuck, and gravity pulls unless it is on the ground or has none.
     */
    public void tick() {
        tickCount++;
        AABB box = getBoundingBox();
        // Blocks act before the move, on every cell the box touches, and no block stops the
        // entity, while the game collides during the move and checks the blocks inside after it.
        for (int x = (int) Math.floor(box.minX); x < box.maxX; x++) {
            for (int y = (int) Math.floor(box.minY); y < box.maxY; y++) {
                for (int z = (int) Math.floor(box.minZ); z < box.maxZ; z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState state = level.getBlockState(pos);
                    state.getBlock().entityInside(state, level, pos, this);
                }
            }
        }
        Vec3 motion = deltaMovement;
        if (stuckSpeedMultiplier.lengthSqr() > 1.0E-7) {
            motion = motion.multiply(stuckSpeedMultiplier);
            stuckSpeedMultiplier = Vec3.ZERO;
            deltaMovement = Vec3.ZERO;
        }
        // Motion is added with no collision or air drag, and onGround changes only through
        // setOnGround, while the game's movement sets it and slows falling by 0.98 a tick.
        position = position.add(motion);
        if (!noGravity && !onGround) {
            deltaMovement = deltaMovement.add(0.0, -0.08, 0.0);
        }
    }
}
