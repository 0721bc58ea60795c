// Stand-in for Minecraft (stubs/): one entity's attribute: its base value and its modifiers.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.resources.Identifier;

import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeInstance {
    private final double baseValue;
    private final Map<Identifier, AttributeModifier> modifiers = new LinkedHashMap<>();

    public AttributeInstance(Attribute attribute) {
        this.baseValue = attribute.defaultValue();
    }

    public boolean hasModifier(Identifier id) {
        return modifiers.containsKey(id);
    }

    public void removeModifier(Identifier id) {
        modifiers.remove(id);
    }

    public void addTransientModifier(AttributeModifier modifier) {
        if (modifiers.putIfAbsent(modifier.id(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
    }

    /**
     * ADD_VALUE first, then each ADD_MULTIPLIED_TOTAL.
     */
    public double getValue() {
        // The result is not clamped to the attribute's range as in the game, so a negative speed
        // comes back as is.
        double value = baseValue;
        for (AttributeModifier modifier : modifiers.values()) {
            if (modifier.operation() == AttributeModifier.Operation.ADD_VALUE) {
                value += modifier.amount();
            }
        }
        for (AttributeModifier modifier : modifiers.values()) {
            if (modifier.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL) {
                value *= 1.0 + modifier.amount();
            }
        }
        return value;
    }
}
