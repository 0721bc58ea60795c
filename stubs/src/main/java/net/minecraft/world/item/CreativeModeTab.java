// Stand-in for Minecraft (stubs/): a creative tab, whose contents are built when it is shown.
package net.minecraft.world.item;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.ItemLike;

import java.util.ArrayList;
import java.util.List;

public class CreativeModeTab {
    private final ResourceKey<CreativeModeTab> key;

    public CreativeModeTab(ResourceKey<CreativeModeTab> key) {
        this.key = key;
    }

    /**
     * The stand-in has no vanilla entries: the contents are what the modifyOutputEvent listeners add.
     */
    public List<ItemStack> buildContents() {
        List<ItemStack> contents = new ArrayList<>();
        CreativeModeTabEvents.modifyOutputEvent(key).invoker().modifyOutput(item -> contents.add(new ItemStack(item)));
        return contents;
    }

    public interface Output {
        void accept(ItemLike item);
    }
}
