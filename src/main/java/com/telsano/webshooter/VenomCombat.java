/*
 * Server-side venom abilities for a player holding the venom hand item in either hand: a yank that
 * pulls the player toward a block hit by a ray, a blast and a burst that fill air cells with venom
 * web blocks, and a grab that moves a targeted block into the inventory. Each action traces a ray
 * or searches a box from the player, then draws a squid-ink particle line with spawnVenomLine. A
 * successful burst also records a per-player timer in ACTIVE_BURSTS, which the tick handler set up
 * by initialize counts down and discards. initialize has to run once so that recorded timers ever
 * expire.
 */
package com.telsano.webshooter;

import com.telsano.webshooter.block.ModBlocks;
import com.telsano.webshooter.item.ModItems;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class VenomCombat {
    /**
     * Live burst timers; each server tick drops finished ones and those whose player is no longer
     * online.
     */
    private static final List<BurstState> ACTIVE_BURSTS = new ArrayList<>();

    private VenomCombat() {
    }

    public static void initialize() {
        // Register once, since each extra registration adds another decrement per tick. A timer
        // added with 3 is decremented on three ticks to 0 and removed on the fourth.
        ServerTickEvents.END_SERVER_TICK.register(server -> ACTIVE_BURSTS.removeIf(state -> {
            if (state.remainingTicks <= 0) {
                return true;
            }

            ServerPlayer player = server.getPlayerList().getPlayer(state.playerId);

            if (player == null) {
                return true;
            }

            state.remainingTicks--;

            return false;
        }));
    }

    /**
     * Pulls the player along the look ray toward the first collidable block within
     * MAX_WEB_DISTANCE; the cast to ServerLevel below means this may only run on the server.
     */
    public static void fireYank(Player player, InteractionHand hand) {
        if (!isUsingVenomHand(player)) {
            return;
        }

        Vec3 start = player.getEyePosition();
        Vec3 look = player.getLookAngle();

        Vec3 end = start.add(
                look.x * WebShooter.MAX_WEB_DISTANCE,
                look.y * WebShooter.MAX_WEB_DISTANCE,
                look.z * WebShooter.MAX_WEB_DISTANCE
        );

        BlockHitResult hit = player.level().clip(new ClipContext(
                start,
                end,
                ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE,
                player
        ));

        boolean hitBlock = hit.getType() == HitResult.Type.BLOCK;
        Vec3 target = hitBlock ? hit.getLocation() : end;
        ServerLevel level = (ServerLevel) player.level();

        // The particle line is drawn even on a miss, out to the ray's full length, before the miss
        // returns.
        spawnVenomLine(level, start, target);

        if (!hitBlock) {
            return;
        }

        Vec3 direction = target.subtract(start);
        double distance = direction.length();

        // Stops normalize from being applied to a near-zero vector when the hit lies at the eye.
        if (distance < 0.001) {
            return;
        }

        direction = direction.normalize();

        // Force scales linearly with distance: a hit at half of MAX_WEB_DISTANCE gives ratio 0.5
        // and a force halfway between MIN_LAUNCH_FORCE and MAX_LAUNCH_FORCE.
        double ratio = Math.min(1.0, distance / WebShooter.MAX_WEB_DISTANCE);
        double force = WebShooter.MIN_LAUNCH_FORCE + (WebShooter.MAX_LAUNCH_FORCE - WebShooter.MIN_LAUNCH_FORCE) * ratio;

        Vec3 velocity = player.getDeltaMovement();
        // The impulse is added to current motion rather than replacing it, so existing momentum
        // carries through.
        player.setDeltaMovement(
                velocity.x + direction.x * force,
                velocity.y + direction.y * force,
                velocity.z + direction.z * force
        );
        // Marks the motion change so the server sends it to the player's client; without it the
        // pull would not show client-side.
        player.hurtMarked = true;
        level.playSound(null, target.x, target.y, target.z, SoundEvents.SLIME_BLOCK_PLACE, SoundSource.PLAYERS, 1.0F, 0.7F);
    }

    /**
     * Fires along BLAST_DISTANCE and, on a block hit, builds a web cluster there; a miss only
     * draws the particle line.
     */
    public static void fire(ServerPlayer player) {
        if (!isUsingVenomHand(player)) {
            return;
        }

        ServerLevel level = player.level();
        Vec3 start = player.getEyePosition();
        Vec3 look = player.getLookAngle();

        Vec3 end = start.add(
                look.x * WebShooter.BLAST_DISTANCE,
                look.y * WebShooter.BLAST_DISTANCE,
                look.z * WebShooter.BLAST_DISTANCE
        );

        BlockHitResult hit = level.clip(new ClipContext(
                start,
                end,
                ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE,
                player
        ));

        if (hit.getType() != HitResult.Type.BLOCK) {
            spawnVenomLine(level, start, end);
            return;
        }

        Vec3 target = hit.getLocation();

        spawnVenomLine(level, start, target);

        // Centers the cluster on the cell in front of the hit face, so it starts in the space next
        // to the block rather than inside it.
        BlockPos center = hit.getBlockPos().relative(hit.getDirection());
        int placed = placeVenomWebCluster(
                level,
                center,
                WebShooter.BLAST_RADIUS,
                WebShooter.MAX_COBWEBS_PER_BLAST
        );

        // The sound plays only when at least one web was placed.
        if (placed <= 0) {
            return;
        }

        level.playSound(null, target.x, target.y, target.z, SoundEvents.SLIME_BLOCK_PLACE, SoundSource.PLAYERS, 1.0F, 0.7F);
    }

    /**
     * Turns the targeted block into its plain item in the inventory, then removes it; the block is
     * left untouched if any check fails.
     */
    public static void grab(Player player, InteractionHand hand) {
        if (!isUsingVenomHand(player)) {
            return;
        }

        Vec3 start = player.getEyePosition();
        Vec3 look = player.getLookAngle();

        Vec3 end = start.add(
                look.x * WebShooter.GRAPPLE_DISTANCE,
                look.y * WebShooter.GRAPPLE_DISTANCE,
                look.z * WebShooter.GRAPPLE_DISTANCE
        );

        BlockHitResult hit = player.level().clip(new ClipContext(
                start,
                end,
                ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE,
                player
        ));

        if (hit.getType() != HitResult.Type.BLOCK) {
            return;
        }

        ServerLevel level = (ServerLevel) player.level();
        BlockPos pos = hit.getBlockPos();
        BlockState state = level.getBlockState(pos);

        if (state.isAir()) {
            return;
        }

        // Skips unbreakable blocks (negative destroy speed), players without build rights, and
        // positions the level forbids them to interact with.
        if (state.getDestroySpeed(level, pos) < 0.0F || !player.mayBuild() || !level.mayInteract(player, pos)) {
            return;
        }

        // Blocks with a block entity are refused, so their stored contents are never discarded by
        // the removal below.
        if (level.getBlockEntity(pos) != null) {
            return;
        }

        ItemStack stack = new ItemStack(state.getBlock().asItem());

        // Blocks with no item form yield an empty stack and stay in place.
        if (stack.isEmpty()) {
            return;
        }

        boolean added = player.addItem(stack);

        // addItem shrinks the passed stack as it stores it, so a non-empty remainder means the
        // inventory could not take the item and the block stays.
        if (!added || !stack.isEmpty()) {
            return;
        }

        // Removal comes only after the item is in the inventory; removeBlock drops nothing, so
        // that item is the player's only result.
        level.removeBlock(pos, false);
        level.sendParticles(
                ParticleTypes.SQUID_INK,
                hit.getLocation().x,
                hit.getLocation().y,
                hit.getLocation().z,
                10,
                0.08,
                0.08,
                0.08,
                0.03
        );
        level.playSound(null, hit.getLocation().x, hit.getLocation().y, hit.getLocation().z, SoundEvents.SLIME_BLOCK_BREAK, SoundSource.PLAYERS, 1.0F, 0.7F);
    }

    /**
     * Webs up to BURST_MAX_TARGETS nearby mobs, then on success applies the item cooldown, lifts
     * the player and records a burst timer; an active cooldown or no mob in range ends it early.
     */
    public static void fireBurst(ServerPlayer player) {
        if (!isUsingVenomHand(player)) {
            return;
        }

        ItemStack hand = getVenomHand(player);

        if (hand == null) {
            return;
        }

        if (player.getCooldowns().isOnCooldown(hand)) {
            return;
        }

        ServerLevel level = player.level();
        // The search area is a box grown by BURST_DISTANCE on every side, so mobs near its corners
        // can be farther than BURST_DISTANCE away.
        AABB search = player.getBoundingBox().inflate(WebShooter.BURST_DISTANCE);

        List<Mob> targets = new ArrayList<>(level.getEntitiesOfClass(
                Mob.class,
                search,
                mob -> mob.isAlive() && !mob.isRemoved()
        ));

        if (targets.isEmpty()) {
            return;
        }

        // Nearest first by squared distance, so the cap below keeps the closest mobs; the subList
        // is copied because it is only a view of the sorted list.
        targets.sort(Comparator.comparingDouble(mob -> mob.distanceToSqr(player)));

        if (targets.size() > WebShooter.BURST_MAX_TARGETS) {
            targets = new ArrayList<>(targets.subList(0, WebShooter.BURST_MAX_TARGETS));
        }

        // Counts mobs whose cluster placed at least one web; mobs whose cluster placed nothing do
        // not count.
        int affected = 0;

        for (Mob mob : targets) {
            spawnVenomLine(
                    level,
                    player.getEyePosition(),
                    mob.getEyePosition()
            );

            int placed = placeVenomWebCluster(
                    level,
                    BlockPos.containing(mob.getX(), mob.getY(), mob.getZ()),
                    WebShooter.BURST_WEB_RADIUS,
                    WebShooter.BURST_MAX_COBWEBS
            );

            if (placed > 0) {
                affected++;
            }
        }

        // If no web landed anywhere, no cooldown, lift or timer is applied, so the player can try
        // again at once.
        if (affected <= 0) {
            return;
        }

        player.getCooldowns().addCooldown(hand, WebShooter.BURST_COOLDOWN_TICKS);

        Vec3 velocity = player.getDeltaMovement();
        // Math.max keeps the current upward speed when the player is already rising faster than
        // BURST_JUMP_FORCE.
        player.setDeltaMovement(velocity.x, Math.max(velocity.y, WebShooter.BURST_JUMP_FORCE), velocity.z);
        player.hurtMarked = true;

        ACTIVE_BURSTS.add(new BurstState(player.getUUID(), WebShooter.BURST_DURATION_TICKS));
        level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.SLIME_BLOCK_PLACE, SoundSource.PLAYERS, 1.0F, 0.65F);
    }

    /**
     * Fills air cells inside a sphere of the given radius around center with venom web and returns
     * how many it set, never more than maxWebs. Radius 1.5 scans a 5x5x5 cube (ceil gives 2) and
     * keeps 19 cells: the center, 6 at distance 1 and 12 at about 1.41.
     */
    private static int placeVenomWebCluster(ServerLevel level, BlockPos center, double radius, int maxWebs) {
        int placed = 0;
        int integerRadius = (int) Math.ceil(radius);

        for (int x = -integerRadius; x <= integerRadius; x++) {
            for (int y = -integerRadius; y <= integerRadius; y++) {
                for (int z = -integerRadius; z <= integerRadius; z++) {
                    // The cap is checked before each cell, so the count stops exactly at maxWebs;
                    // scanning from negative x, y and z means a reached cap favours the
                    // low-coordinate side.
                    if (placed >= maxWebs) {
                        return placed;
                    }

                    double distance = Math.sqrt(x * x + y * y + z * z);

                    if (distance > radius) {
                        continue;
                    }

                    // Cells away from the center are randomly skipped for an uneven web
                    if (distance > 0.5 && Math.random() > 0.65) {
                        // Only the center cell is always tried; every other cell goes on with
                        // about a 65% chance, so the count varies between calls.
                        continue;
                    }

                    BlockPos pos = center.offset(x, y, z);

                    // Unloaded positions are skipped rather than read.
                    if (!level.isLoaded(pos)) {
                        continue;
                    }

                    // Only air cells are filled, so existing blocks, including earlier webs, are
                    // kept and not counted.
                    if (!level.getBlockState(pos).isAir()) {
                        continue;
                    }

                    // Flag 3 notifies neighbours and sends the change to clients.
                    level.setBlock(pos, ModBlocks.VENOM_WEB.defaultBlockState(), 3);
                    placed++;
                }
            }
        }

        return placed;
    }

    /**
     * Draws evenly spaced squid-ink particles between the points, two per block with a floor of
     * six: a 10-block line gets 20 particles at i/21 of the way, leaving both ends bare, then
     * eight more spread around target.
     */
    private static void spawnVenomLine(ServerLevel level, Vec3 start, Vec3 target) {
        Vec3 delta = target.subtract(start);

        int count = Math.max(6, (int) (delta.length() * 2.0));

        for (int i = 1; i <= count; i++) {
            double progress = (double) i / (count + 1);

            Vec3 position = start.add(delta.scale(progress));

            level.sendParticles(
                    ParticleTypes.SQUID_INK,
                    position.x,
                    position.y,
                    position.z,
                    1,
                    0.01,
                    0.01,
                    0.01,
                    0.0
            );
        }

        level.sendParticles(
                ParticleTypes.SQUID_INK,
                target.x,
                target.y,
                target.z,
                8,
                0.08,
                0.08,
                0.08,
                0.02
        );
    }

    private static boolean isUsingVenomHand(Player player) {
        return player.getMainHandItem().is(ModItems.VENOM_HAND)
                || player.getOffhandItem().is(ModItems.VENOM_HAND);
    }

    /**
     * The main hand wins when both hands hold the item; returns null when neither does, which
     * callers must check.
     */
    private static ItemStack getVenomHand(Player player) {
        if (player.getMainHandItem().is(ModItems.VENOM_HAND)) {
            return player.getMainHandItem();
        }

        if (player.getOffhandItem().is(ModItems.VENOM_HAND)) {
            return player.getOffhandItem();
        }

        return null;
    }

    /**
     * Timer for one burst; remainingTicks is its only mutable field and only the tick handler
     * changes it.
     */
    private static final class BurstState {
        private final UUID playerId;
        private int remainingTicks;

        private BurstState(UUID playerId, int remainingTicks) {
            this.playerId = playerId;
            this.remainingTicks = remainingTicks;
        }
    }
}
