/*
 * Handles right-click use of this item in two modes, chosen by sneaking. Both modes cast a block
 * ray from the player's eyes along the look direction. A plain use draws a web trail and, on a
 * block hit, pushes the player toward that point. A sneaking use moves the hit block into the
 * player's inventory. use puts the item on cooldown before either branch runs. Particles, sounds
 * and durability loss happen only on the server, and consumeDurability turns a worn-out stack into
 * a WEB_GLOVE instead of letting it break.
 */
package com.telsano.webshooter.item;

import com.telsano.webshooter.WebShooter;
import com.telsano.webshooter.WebShooterSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class WebShooterItem extends Item {

    public WebShooterItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        // While the cooldown runs, the click returns PASS and nothing is fired.
        if (player.getCooldowns().isOnCooldown(stack)) {
            return InteractionResult.PASS;
        }

        // The cooldown starts before the mode is chosen, so a missed ray or a refused block still
        // costs a full WEB_COOLDOWN_TICKS.
        player.getCooldowns().addCooldown(stack, WebShooter.WEB_COOLDOWN_TICKS);

        if (player.isShiftKeyDown()) {
            return useGrapple(level, player, hand, stack);
        }

        return useWebYank(level, player, hand, stack);
    }

    /**
     * Pulls the player toward the first block within MAX_WEB_DISTANCE and charges durability only
     * when a block was hit.
     */
    private InteractionResult useWebYank(Level level, Player player, InteractionHand hand, ItemStack stack) {
        Vec3 start = player.getEyePosition();
        Vec3 look = player.getLookAngle();
        // getLookAngle is a unit vector, so scaling it puts the ray's far end exactly
        // MAX_WEB_DISTANCE blocks from the eyes.
        Vec3 end = start.add(
                look.x * WebShooter.MAX_WEB_DISTANCE,
                look.y * WebShooter.MAX_WEB_DISTANCE,
                look.z * WebShooter.MAX_WEB_DISTANCE
        );

        // The ray tests collision shapes only and ignores fluids, so it passes through water.
        BlockHitResult hit = level.clip(new ClipContext(
                start,
                end,
                ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE,
                player
        ));

        boolean hitBlock = hit.getType() == HitResult.Type.BLOCK;
        // On a miss the trail is still drawn to the far end of the ray.
        Vec3 target = hitBlock ? hit.getLocation() : end;

        if (!level.isClientSide() && player instanceof ServerPlayer serverPlayer) {
            spawnWebEffect(serverPlayer, target, hitBlock);
        }

        if (!hitBlock) {
            return InteractionResult.SUCCESS;
        }

        Vec3 direction = target.subtract(start);
        double distance = direction.length();
        // A hit almost at the eye would leave no usable direction to normalize, so the use ends
        // without a push or durability cost.
        if (distance < 0.001D) {
            return InteractionResult.SUCCESS;
        }

        direction = direction.normalize();
        // Farther hits pull harder: a hit at half of MAX_WEB_DISTANCE gives ratio 0.5, so the
        // force lands halfway between MIN_LAUNCH_FORCE and MAX_LAUNCH_FORCE. The min caps the
        // ratio at 1.
        double ratio = Math.min(1.0D, distance / WebShooter.MAX_WEB_DISTANCE);
        double force = WebShooter.MIN_LAUNCH_FORCE + (WebShooter.MAX_LAUNCH_FORCE - WebShooter.MIN_LAUNCH_FORCE) * ratio;
        Vec3 impulse = direction.scale(force);

        // push adds the impulse to the player's current motion rather than replacing it.
        player.push(impulse.x, impulse.y, impulse.z);

        consumeDurability(player, hand, stack, WebShooter.WEB_YANK_DURABILITY_COST);

        // A null player argument sends the sound to every nearby listener, including the user.
        if (!level.isClientSide()) {
            level.playSound(
                    null,
                    player.getX(),
                    player.getY(),
                    player.getZ(),
                    WebShooterSounds.WEB_SHOOT,
                    SoundSource.PLAYERS,
                    1.0F,
                    1.0F
            );
        }

        return InteractionResult.SUCCESS;
    }

    /**
     * Sneaking mode: finds the first block within GRAPPLE_DISTANCE and hands it to
     * collectTargetBlock on the server.
     */
    private InteractionResult useGrapple(Level level, Player player, InteractionHand hand, ItemStack stack) {
        Vec3 start = player.getEyePosition();
        Vec3 look = player.getLookAngle();
        Vec3 end = start.add(
                look.x * WebShooter.GRAPPLE_DISTANCE,
                look.y * WebShooter.GRAPPLE_DISTANCE,
                look.z * WebShooter.GRAPPLE_DISTANCE
        );

        BlockHitResult hit = level.clip(new ClipContext(
                start,
                end,
                ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE,
                player
        ));

        // A miss costs only the cooldown already applied in use.
        if (hit.getType() != HitResult.Type.BLOCK) {
            return InteractionResult.SUCCESS;
        }

        if (!level.isClientSide() && player instanceof ServerPlayer serverPlayer) {
            collectTargetBlock(serverPlayer, hit, hand, stack);
        }

        return InteractionResult.SUCCESS;
    }

    /**
     * Returns true only when the block was removed and all of its item went into the inventory.
     * Every refusal returns false with no block change and no durability cost.
     */
    private boolean collectTargetBlock(ServerPlayer player, BlockHitResult hit, InteractionHand hand, ItemStack stack) {
        ServerLevel level = player.level();
        BlockPos blockPos = hit.getBlockPos();
        BlockState state = level.getBlockState(blockPos);

        if (state.isAir()) {
            return false;
        }

        // Unbreakable blocks, and blocks the player may not break here, are refused.
        if (state.getDestroySpeed(level, blockPos) < 0.0F || !player.mayBuild() || !level.mayInteract(player, blockPos)) {
            return false;
        }

        // Blocks with a block entity are refused, so removeBlock cannot discard whatever that
        // entity stores.
        if (level.getBlockEntity(blockPos) != null) {
            return false;
        }

        // A block without an item form maps to air, which gives the empty stack rejected just
        // below.
        ItemStack blockStack = new ItemStack(state.getBlock().asItem());

        if (blockStack.isEmpty()) {
            return false;
        }

        // addItem shrinks the stack it is given. An empty stack afterwards means the whole item
        // fit.
        boolean added = player.addItem(blockStack);

        if (added && blockStack.isEmpty()) {
            // The block is removed without drops, since its item is already in the inventory.
            level.removeBlock(blockPos, false);
            level.sendParticles(
                    ParticleTypes.POOF,
                    hit.getLocation().x,
                    hit.getLocation().y,
                    hit.getLocation().z,
                    8,
                    0.08D,
                    0.08D,
                    0.08D,
                    0.03D
            );
            level.playSound(
                    null,
                    hit.getLocation().x,
                    hit.getLocation().y,
                    hit.getLocation().z,
                    WebShooterSounds.WEB_GRAB,
                    SoundSource.PLAYERS,
                    1.0F,
                    1.0F
            );
            // Durability is charged only after a successful grab.
            consumeDurability(
                    player,
                    hand,
                    stack,
                    WebShooter.GRAPPLE_DURABILITY_COST
            );
            return true;
        }

        return false;
    }

    /**
     * Does nothing on the client or for creative players. Otherwise it either damages the stack in
     * place or swaps it for a WEB_GLOVE.
     */
    public static void consumeDurability(Player player, InteractionHand hand, ItemStack stack, int amount) {
        if (player.level().isClientSide()) {
            return;
        }

        if (player.isCreative()) {
            return;
        }

        int currentDamage = stack.getDamageValue();
        int maxDamage = stack.getMaxDamage();

        // Example: damage 95 of max 100 with amount 5 gives 100 >= 100. The stack is then replaced
        // instead of damaged, so hurtAndBreak never gets to destroy it.
        boolean breaks = currentDamage + amount >= maxDamage;
        if (breaks) {
            player.setItemInHand(hand, new ItemStack(ModItems.WEB_GLOVE));
            return;
        }

        stack.hurtAndBreak(amount, player, hand);
    }

    /**
     * Draws a line of cloud particles from the eyes to the target. On a block hit it adds a burst
     * of crit particles at the target.
     */
    private void spawnWebEffect(ServerPlayer player, Vec3 target, boolean hitBlock) {
        ServerLevel level = player.level();
        Vec3 start = player.getEyePosition();
        Vec3 difference = target.subtract(start);
        int particleCount = 10;

        for (int i = 1; i <= particleCount; i++) {
            // With 10 particles, progress runs 1/11 to 10/11, so the points lie between the eye
            // and the target and never on either end.
            double progress = i / (double) (particleCount + 1);
            Vec3 position = start.add(difference.scale(progress));
            level.sendParticles(
                    ParticleTypes.CLOUD,
                    position.x,
                    position.y,
                    position.z,
                    1,
                    0.01D,
                    0.01D,
                    0.01D,
                    0.0D
            );
        }

        if (hitBlock) {
            level.sendParticles(
                    ParticleTypes.CRIT,
                    target.x,
                    target.y,
                    target.z,
                    8,
                    0.08D,
                    0.08D,
                    0.08D,
                    0.04D
            );
        }
    }
}
