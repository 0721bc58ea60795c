// Stand-in for Minecraft (stubs/): the frame's partial tick; the stand-in draws whole ticks.
package net.minecraft.client;

public interface DeltaTracker {
    DeltaTracker ONE = new DeltaTracker() { };
}
