package com.telsano.webshooter;

import com.telsano.webshooter.item.ModItems;
import com.telsano.webshooter.item.WebShooterItem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Implements the Web Shooter's "Web Blast" and "Web Burst" combat abilities.
 *
 * <ul>
 *     <li><strong>Web Blast</strong>: Traces a ray up to {@link #BLAST_DISTANCE}
 *         blocks in the direction the player is looking. On a block hit, fills a sphere of
 *         radius {@link #BLAST_RADIUS} centred on the block next to the hit face with vanilla
 *         cobwebs, capped at {@link #MAX_COBWEBS_PER_BLAST} blocks. Consumes
 *         {@link #BLAST_DURABILITY_COST} durability when at least one cobweb is placed
 *         and plays {@link WebShooterSounds#WEB_BLAST}.</li>
 *
 *     <li><strong>Web Burst</strong>: Finds living {@link Mob}s within
 *         {@link WebShooter#BURST_DISTANCE} blocks, keeps the nearest
 *         {@link WebShooter#BURST_MAX_TARGETS} of them and subjects each one to a web-line
 *         attack composed of two parts:
 *         <ol>
 *             <li><em>Web Line:</em> A series of {@link net.minecraft.core.particles.ParticleTypes#CLOUD}
 *                 particles spawn along the straight line between the player's
 *                 eye position and the mob's eye position, visually "connecting" the two.</li>
 *             <li><em>Cobweb Placement:</em> A cluster of cobwebs placed around the mob's
 *                 position via {@link #placeBurstWebs}, so the webs overlap the mob.</li>
 *         </ol>
 *         A {@link WebShooter#BURST_COOLDOWN_TICKS}-tick cooldown is applied after any
 *         burst that affected at least one target. Such a burst also:
 *         <ul>
 *             <li>Raises the player's vertical velocity to at least
 *                 {@link WebShooter#BURST_JUMP_FORCE}.</li>
 *             <li>Enqueues a {@link BurstState} entry in {@link #ACTIVE_BURSTS} which rotates
 *                 the player's look direction by {@link WebShooter#BURST_ROTATION_SPEED} deg/tick
 *                 for {@link WebShooter#BURST_DURATION_TICKS} ticks.</li>
 *         </ul>
 *         Plays {@link WebShooterSounds#WEB_BLAST} with elevated pitch (1.15).</li>
 * </ul>
 *
 * <h2>Active Burst Queue</h2>
 * {@link #ACTIVE_BURSTS} holds at most one entry per player. Re-activating the burst while a
 * previous rotation is still in progress replaces the old entry so a new rotation can begin
 * immediately with the configured burst parameters.
 *
 * <h2>Cobweb placement without breaking blocks</h2>
 * Only positions that are loaded and already air are written; existing blocks are
 * never overwritten or destroyed by web placement.
 */
public final class WebShooterCombat {

    /** Maximum range of a Web Blast in blocks. */
    public static double BLAST_DISTANCE = 18.0D;

    /** Radius of the spherical cobweb fill centred next to the hit block face. */
    public static double BLAST_RADIUS = 1.5D;

    /** Hard cap on the number of cobwebs placed per blast. */
    public static int MAX_COBWEBS_PER_BLAST = 10;

    /** Amount of durability consumed per Web Blast activation. */
    public static int BLAST_DURABILITY_COST = 2;

    /** Live burst-rotation entries; at most one per player at a time. */
    private static final List<BurstState> ACTIVE_BURSTS = new ArrayList<>();

    private WebShooterCombat() {}

    /**
     * Registers the server-tick handler that advances burst rotations each game tick.
     */
    public static void initialize() {
        // Every online player is passed, so entries for players who have left are dropped on the
        // next tick.
        ServerTickEvents.END_SERVER_TICK.register(server -> updateActiveBursts(server.getPlayerList().getPlayers()));
    }

    /**
     * Fires a Web Blast from the given player: traces up to {@link #BLAST_DISTANCE} blocks,
     * places a cobweb sphere next to the first block hit, and plays a sound at the hit point.
     *
     * <p>No effect if the player is not holding a Web Shooter in either hand;
     * only particles are shown if there is no block within the trace distance.
     */
    public static void fire(ServerPlayer player) {
        ItemStack stack = getWebShooter(player);
        if (stack == null) {
            return;
        }

        Vec3 start = player.getEyePosition();
        Vec3 look = player.getLookAngle();
        // The look vector has unit length, so the end point lies exactly BLAST_DISTANCE from the
        // eye.
        Vec3 end = start.add(look.x * BLAST_DISTANCE, look.y * BLAST_DISTANCE, look.z * BLAST_DISTANCE);
        // COLLIDER ignores blocks without a collision shape, such as cobwebs, and Fluid.NONE
        // ignores water. So the ray passes through webs from earlier blasts.
        BlockHitResult hit = player.level().clip(
            new ClipContext(start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player)
        );

        boolean hitBlock = hit.getType() == HitResult.Type.BLOCK;
        // On a miss the particle line still runs to the full trace length.
        Vec3 target = hitBlock ? hit.getLocation() : end;
        spawnWebEffect(player, target, hitBlock);
        if (!hitBlock) {
            return;
        }

        // Centre the sphere on the block on the open side of the hit face, not inside the solid
        // block that was hit. Otherwise the centre cell, the only one placed without a random
        // roll, could never be air.
        BlockPos center = hit.getBlockPos().relative(hit.getDirection());
        int placed = placeCobwebCluster(player.level(), center, BLAST_RADIUS, MAX_COBWEBS_PER_BLAST);
        // A blast that finds no free air costs no durability and plays no sound, though the
        // particles were already shown.
        if (placed <= 0) {
            return;
        }

        WebShooterItem.consumeDurability(player, handOf(player, stack), stack, BLAST_DURABILITY_COST);
        player.level().playSound(null, hit.getLocation().x, hit.getLocation().y, hit.getLocation().z, WebShooterSounds.WEB_BLAST, SoundSource.PLAYERS, 1.0f, 1.0f);
    }

    /**
     * Activates a Web Burst centred on the given player: connects the nearest mobs with web
     * particle lines and cobweb clusters, applies a cooldown, launches the player upward,
     * and begins a spin animation.
     *
     * <p>No effect if the burst is still on cooldown, if no eligible mobs are within range,
     * or if the player is not holding a Web Shooter in either hand.
     */
    public static void fireBurst(ServerPlayer player) {
        ItemStack stack = getWebShooter(player);
        if (stack == null) {
            return;
        }

        // Checked before the entity search, so a burst on cooldown costs no lookup.
        if (player.getCooldowns().isOnCooldown(stack)) {
            return;
        }

        // Inflating the box gives a cube, so mobs near its corners can be farther than
        // BURST_DISTANCE, up to about 1.73 times it.
        AABB searchArea = player.getBoundingBox().inflate(WebShooter.BURST_DISTANCE);
        ServerLevel level = player.level();
        // Copied into an ArrayList so it can be sorted in place.
        List<Mob> targets = new ArrayList<>(level.getEntitiesOfClass(Mob.class, searchArea, mob -> mob.isAlive() && !mob.isRemoved()));
        if (targets.isEmpty()) {
            return;
        }

        // Squared distance gives the same order as true distance without a square root.
        targets.sort(Comparator.comparingDouble(mob -> mob.distanceToSqr(player)));
        if (targets.size() > WebShooter.BURST_MAX_TARGETS) {
            // Copying the sublist detaches it from the full sorted list.
            targets = new ArrayList<>(targets.subList(0, WebShooter.BURST_MAX_TARGETS));
        }

        int affectedTargets = 0;
        for (Mob mob : targets) {
            int placed = placeBurstWebs(level, player, mob);
            if (placed > 0) {
                affectedTargets++;
            }
        }

        // Cooldown, durability, launch and spin only apply when at least one mob actually got a
        // cobweb. Mobs hemmed in by solid blocks do not count.
        if (affectedTargets <= 0) {
            return;
        }

        player.getCooldowns().addCooldown(stack, WebShooter.BURST_COOLDOWN_TICKS);
        WebShooterItem.consumeDurability(player, handOf(player, stack), stack, WebShooter.BURST_DURABILITY_COST);
        Vec3 currentVelocity = player.getDeltaMovement();
        // Never slows an upward motion that is already faster than the burst force.
        double newVerticalVelocity = Math.max(currentVelocity.y, WebShooter.BURST_JUMP_FORCE);
        player.setDeltaMovement(currentVelocity.x, newVerticalVelocity, currentVelocity.z);
        // Marks the player so the changed velocity is sent to the client.
        player.hurtMarked = true;

        // Drop any running entry first so each player has at most one, and the new spin starts at
        // full duration.
        ACTIVE_BURSTS.removeIf(state -> state.playerId.equals(player.getUUID()));
        ACTIVE_BURSTS.add(new BurstState(player.getUUID(), WebShooter.BURST_DURATION_TICKS, WebShooter.BURST_ROTATION_SPEED));
        level.playSound(null, player.getX(), player.getY(), player.getZ(), WebShooterSounds.WEB_BLAST, SoundSource.PLAYERS, 1.0f, 1.15f);
    }

    /**
     * Places the visual particle line and the cobweb cluster for a single burst target.
     *
     * @return number of cobwebs successfully placed
     */
    private static int placeBurstWebs(ServerLevel level, ServerPlayer player, Mob mob) {
        spawnBurstWebLine(level, player.getEyePosition(), mob.getEyePosition());
        // Place cobwebs AT the mob position so they intersect the mob collision box.
        BlockPos center = BlockPos.containing(mob.getX(), mob.getY(), mob.getZ());
        return placeCobwebCluster(level, center, WebShooter.BURST_WEB_RADIUS, WebShooter.BURST_MAX_COBWEBS);
    }

    /**
     * Spawns a sparse line of {@link net.minecraft.core.particles.ParticleTypes#CLOUD} particles
     * along the straight segment between two world points, plus a small starburst at the target.
     * Particle count scales with the length of the segment (2 particles per block, minimum 6).
     */
    private static void spawnBurstWebLine(ServerLevel level, Vec3 start, Vec3 target) {
        Vec3 difference = target.subtract(start);
        // Two particles per block with a floor of 6. A 10-block gap gives 20, a 2-block gap gives
        // 6.
        int particleCount = Math.max(6, (int) (difference.length() * 2.0D));
        for (int i = 1; i <= particleCount; i++) {
            // Dividing by count + 1 keeps every particle strictly between the two points. With 6
            // particles the steps run from 1/7 to 6/7.
            double progress = (double) i / (particleCount + 1);
            Vec3 position = start.add(difference.scale(progress));
            level.sendParticles(ParticleTypes.CLOUD, position.x, position.y, position.z, 1, 0.015D, 0.015D, 0.015D, 0.0D);
        }
        level.sendParticles(ParticleTypes.CRIT, target.x, target.y, target.z, 6, 0.12D, 0.12D, 0.12D, 0.03D);
    }

    /**
     * Fills loaded air positions in a spherical volume with cobwebs.
     * Positions away from the centre are filled only with a random chance.
     * Stops once {@code maxCobwebs} cobwebs have been placed.
     *
     * @return number of cobwebs placed
     */
    public static int placeCobwebCluster(ServerLevel level, BlockPos center, double radius, int maxCobwebs) {
        int placed = 0;
        int integerRadius = (int) Math.ceil(radius);
        for (int x = -integerRadius; x <= integerRadius; x++) {
            for (int y = -integerRadius; y <= integerRadius; y++) {
                for (int z = -integerRadius; z <= integerRadius; z++) {
                    // The cap is tested before each cell, so the result never exceeds maxCobwebs,
                    // and a cap of 0 or less places nothing. Cells are visited from negative to
                    // positive offsets, so the cap trims the positive side first.
                    if (placed >= maxCobwebs) {
                        return placed;
                    }

                    double distance = Math.sqrt(x * x + y * y + z * z);
                    // With radius 1.5 the loop spans -2..2, but only 19 offsets survive: the
                    // centre, 6 faces (distance 1) and 12 edges (about 1.41). Corners (about 1.73)
                    // and anything two steps out are dropped.
                    if (distance > radius) {
                        continue;
                    }

                    // Every non-zero integer offset is at least 1 away, so this only exempts the
                    // centre. Each other cell is kept with 65% chance. For the 18 blast cells that
                    // averages about 11.7, so the cap of 10 often cuts in.
                    if (distance > 0.5D && Math.random() > 0.65D) {
                        continue;
                    }

                    BlockPos pos = center.offset(x, y, z);
                    // Unloaded positions are skipped so no chunk is loaded or written. Any non-air
                    // block, including existing cobwebs, is left as it is and not counted.
                    if (level.isLoaded(pos) && level.getBlockState(pos).isAir()) {
                        // Flag 3 updates neighbours and sends the change to clients.
                        level.setBlock(pos, Blocks.COBWEB.defaultBlockState(), 3);
                        placed++;
                    }
                }
            }
        }
        return placed;
    }

    /**
     * Spawns a sparse line of cloud particles from the player's eye to the web target.
     * If the blast hits a block, a starburst is added at the impact point.
     */
    private static void spawnWebEffect(ServerPlayer player, Vec3 target, boolean hitBlock) {
        ServerLevel level = player.level();
        Vec3 start = player.getEyePosition();
        Vec3 difference = target.subtract(start);
        // The count is fixed, so an 18-block miss spaces the particles about 1.6 blocks apart.
        int particleCount = 10;
        for (int i = 1; i <= particleCount; i++) {
            double progress = (double) i / (particleCount + 1);
            Vec3 position = start.add(difference.scale(progress));
            level.sendParticles(ParticleTypes.CLOUD, position.x, position.y, position.z, 1, 0.01D, 0.01D, 0.01D, 0.0D);
        }

        if (hitBlock) {
            level.sendParticles(ParticleTypes.CRIT, target.x, target.y, target.z, 8, 0.08D, 0.08D, 0.08D, 0.04D);
        }
    }

    /**
     * Advances all active burst rotations for one game tick.
     * Each entry rotates the player's yaw by its {@code rotationPerTick} degrees.
     * Entries whose remaining ticks reach zero or whose player could not be found
     * are removed from the queue.
     */
    private static void updateActiveBursts(List<ServerPlayer> players) {
        // The predicate changes entry state. That relies on removeIf visiting each entry once per
        // tick.
        ACTIVE_BURSTS.removeIf(state -> {
            ServerPlayer player = findPlayer(players, state.playerId);
            // Players who are offline this tick lose their entry even if ticks remain.
            if (player == null) {
                return true;
            }

            // Checked before rotating, so an entry created with N ticks rotates exactly N times
            // and is removed on the tick after. An entry with 0 ticks never rotates.
            if (state.remainingTicks <= 0) {
                return true;
            }

            // Yaw is not wrapped and keeps growing past 360 degrees. Body and head are set too so
            // the whole model turns together.
            float newYaw = player.getYRot() + (float) state.rotationPerTick;
            player.setYRot(newYaw);
            player.setYBodyRot(newYaw);
            player.setYHeadRot(newYaw);

            state.remainingTicks--;
            return false;
        });
    }

    /** Looks up an online server player by UUID in the given player list, or returns {@code null}. */
    private static ServerPlayer findPlayer(List<ServerPlayer> players, UUID uuid) {
        for (ServerPlayer player : players) {
            if (player.getUUID().equals(uuid)) {
                return player;
            }
        }
        return null;
    }

    /**
     * Returns the Web Shooter in the player's main hand, otherwise the one in the off-hand.
     * Returns {@code null} if neither slot holds a Web Shooter.
     */
    private static ItemStack getWebShooter(ServerPlayer player) {
        ItemStack main = player.getMainHandItem();
        // The main hand wins when both hands hold a Web Shooter.
        if (main.is(ModItems.WEB_SHOOTER)) {
            return main;
        }
        ItemStack off = player.getOffhandItem();
        if (off.is(ModItems.WEB_SHOOTER)) {
            return off;
        }
        return null;
    }

    /** The hand that holds the Web Shooter getWebShooter returned. */
    private static InteractionHand handOf(ServerPlayer player, ItemStack stack) {
        return stack == player.getMainHandItem() ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
    }

    /**
     * Tracks the state of an in-progress burst rotation for a single player.
     * Instances are created in {@link #fireBurst} and decremented once per game tick
     * inside {@link #updateActiveBursts} until {@link #remainingTicks} reaches zero.
     */
    private static final class BurstState {
        /** UUID of the player whose view is rotating. */
        private final UUID playerId;
        /** Game ticks remaining before the rotation ends and the state is removed. */
        private int remainingTicks;
        /** Yaw increment applied to the player's facing direction each tick, in degrees. */
        private final double rotationPerTick;

        /**
         * @param playerId         UUID of the rotating player
         * @param remainingTicks   total ticks the rotation should last (clamped to >= 0)
         * @param rotationPerTick  degrees added to the player's yaw each tick
         */
        private BurstState(UUID playerId, int remainingTicks, double rotationPerTick) {
            this.playerId = playerId;
            // Clamped so a negative duration ends on the first update rather than counting further
            // down.
            this.remainingTicks = Math.max(0, remainingTicks);
            this.rotationPerTick = rotationPerTick;
        }
    }
}
