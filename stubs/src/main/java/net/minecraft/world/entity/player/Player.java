// Stand-in for Minecraft (stubs/): a player: equipment in the inventory, item cooldowns and game mode.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory;
    private final ItemCooldowns cooldowns;
    private GameType gameMode = GameType.SURVIVAL;

    protected Player(Level level, Inventory inventory, ItemCooldowns cooldowns) {
        super(level, 0.6F, 1.8F);
        this.inventory = inventory;
        this.cooldowns = cooldowns;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ItemCooldowns getCooldowns() {
        return cooldowns;
    }

    public boolean isCreative() {
        return gameMode == GameType.CREATIVE;
    }

    /**
     * Whether the player may place and break blocks: not in adventure mode.
     */
    public boolean mayBuild() {
        return gameMode != GameType.ADVENTURE;
    }

    public void setGameMode(GameType gameMode) {
        this.gameMode = gameMode;
    }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return inventory.getItem(inventory.slotOf(slot));
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        inventory.setItem(inventory.slotOf(slot), stack);
    }

    public boolean addItem(ItemStack stack) {
        return inventory.add(stack);
    }

    /**
     * Fixed at standing height, while in the game it drops when crouching, swimming or sleeping.
     */
    @Override
    public float getEyeHeight() {
        return 1.62F;
    }
}
