// Stand-in for Minecraft (stubs/): the game's sounds that the mod names, registered under their ids.
package net.minecraft.sounds;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class SoundEvents {
    /**
     * Only these six sounds are registered, where the game's class registers every vanilla sound.
     */
    public static final SoundEvent SLIME_BLOCK_PLACE = register("block.slime_block.place");
    public static final SoundEvent SLIME_BLOCK_BREAK = register("block.slime_block.break");
    public static final SoundEvent WARDEN_SONIC_BOOM = register("entity.warden.sonic_boom");
    public static final SoundEvent ARMOR_EQUIP_IRON = register("item.armor.equip_iron");
    public static final SoundEvent ARMOR_EQUIP_NETHERITE = register("item.armor.equip_netherite");
    public static final SoundEvent BELL_BLOCK = register("block.bell.use");

    private SoundEvents() {
    }

    private static SoundEvent register(String name) {
        Identifier id = Identifier.parse(name);
        return Registry.register(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id));
    }
}
