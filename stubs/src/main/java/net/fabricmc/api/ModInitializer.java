// Stand-in for Fabric Loader (stubs/): a mod's main entrypoint.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
