// Stand-in for Fabric API (stubs/): sends packets back on a connection; the mod sends none.
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
