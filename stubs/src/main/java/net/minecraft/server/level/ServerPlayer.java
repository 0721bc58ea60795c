// Stand-in for Minecraft (stubs/): a player on the server, with the recipes it knows and the chat it was sent.
package net.minecraft.server.level;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.crafting.Recipe;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ServerPlayer extends Player {
    private final MinecraftServer server;
    private final Set<ResourceKey<Recipe<?>>> knownRecipes = new LinkedHashSet<>();
    /**
     * The system messages sent to this player, in order.
     */
    public final List<Component> messages = new ArrayList<>();

    public ServerPlayer(MinecraftServer server, ServerLevel level, Inventory inventory) {
        super(level, inventory, new ItemCooldowns());
        this.server = server;
    }

    @Override
    public ServerLevel level() {
        return (ServerLevel) super.level();
    }

    /**
     * Awards the recipes the server has; an unknown id is skipped with a log line.
     */
    public int awardRecipesByKey(List<ResourceKey<Recipe<?>>> keys) {
        int awarded = 0;
        for (ResourceKey<Recipe<?>> key : keys) {
            if (!server.getRecipes().contains(key.identifier())) {
                System.out.println("Tried to award unknown recipe " + key.identifier());
            } else if (knownRecipes.add(key)) {
                awarded++;
            }
        }
        return awarded;
    }

    public Set<ResourceKey<Recipe<?>>> getKnownRecipes() {
        return knownRecipes;
    }

    public void sendSystemMessage(Component message) {
        messages.add(message);
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, server.getPlayerList().isOp(this) ? 4 : 0);
    }

    @Override
    public void tick() {
        super.tick();
        getCooldowns().tick();
    }
}
