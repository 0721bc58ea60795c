// Stand-in for Fabric API (stubs/): the folder a mod's generated data pack is written to.
package net.fabricmc.fabric.api.datagen.v1;

import java.nio.file.Path;

public record FabricPackOutput(String modId, Path folder) {
}
