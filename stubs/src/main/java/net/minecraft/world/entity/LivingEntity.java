// Stand-in for Minecraft (stubs/): an entity with equipment, attributes, health and effects.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class LivingEntity extends Entity {
    private static final EquipmentSlot[] ARMOR_SLOTS = {EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD};

    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private float health;

    public LivingEntity(Level level, float width, float height) {
        super(level, width, height);
        this.health = getMaxHealth();
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack getMainHandItem() {
        return getItemBySlot(EquipmentSlot.MAINHAND);
    }

    public ItemStack getOffhandItem() {
        return getItemBySlot(EquipmentSlot.OFFHAND);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public AttributeInstance getAttribute(Attribute attribute) {
        return attributes.computeIfAbsent(attribute, AttributeInstance::new);
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0F, Math.min(health, getMaxHealth()));
    }

    public float getMaxHealth() {
        return (float) getAttribute(Attributes.MAX_HEALTH).getValue();
    }

    public void heal(float amount) {
        if (health > 0.0F) {
            setHealth(health + amount);
        }
    }

    @Override
    public boolean isAlive() {
        return super.isAlive() && health > 0.0F;
    }

    /**
     * An effect already held with a higher level, or the same level and more time, is kept.
     */
    public boolean addEffect(MobEffectInstance effect) {
        MobEffectInstance current = effects.get(effect.getEffect());
        if (current != null && (current.getAmplifier() > effect.getAmplifier()
                || current.getAmplifier() == effect.getAmplifier() && current.getDuration() >= effect.getDuration())) {
            return false;
        }
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public MobEffectInstance getEffect(MobEffect effect) {
        return effects.get(effect);
    }

    public boolean removeEffect(MobEffect effect) {
        return effects.remove(effect) != null;
    }

    /**
     * A hit wears the worn armor and lowers health; it reports whether it landed.
     */
    public boolean hurtServer(ServerLevel level, DamageSource source, float damage) {
        // Damage comes straight off health here, with no reduction from armor or effects and no
        // invulnerability ticks after a hit as in the game.
        if (damage <= 0.0F || !isAlive()) {
            return false;
        }
        hurtArmor(source, damage);
        setHealth(health - damage);
        return true;
    }

    protected void hurtArmor(DamageSource source, float damage) {
        // The source is ignored, so every hit wears the armor, while the game skips damage that
        // bypasses armor.
        int wear = Math.max(1, (int) (damage / 4.0F));
        for (EquipmentSlot slot : ARMOR_SLOTS) {
            ItemStack stack = getItemBySlot(slot);
            if (stack.getMaxDamage() > 0) {
                stack.hurtAndBreak(wear, this, slot);
            }
        }
    }

    /**
     * The body rotation is ignored here, where the game stores it.
     */
    public void setYBodyRot(float yBodyRot) {
    }

    /**
     * The head rotation is ignored here as well.
     */
    public void setYHeadRot(float yHeadRot) {
    }

    @Override
    public void tick() {
        super.tick();
        effects.values().removeIf(effect -> !effect.tick());
    }
}
