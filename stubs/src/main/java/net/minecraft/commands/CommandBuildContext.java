// Stand-in for Minecraft (stubs/): the registry access handed to command registration.
package net.minecraft.commands;

public interface CommandBuildContext {
}
