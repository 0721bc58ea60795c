// Stand-in for Minecraft (stubs/): how many ticks a second the server runs.
package net.minecraft.server;

public class ServerTickRateManager {
    private float tickrate = 20.0F;

    public float tickrate() {
        return tickrate;
    }

    public void setTickRate(float tickrate) {
        this.tickrate = tickrate;
    }
}
