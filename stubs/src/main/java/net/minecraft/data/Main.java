// Stand-in for Minecraft (stubs/): the data generation run: args[0] is the folder the data pack is written to.
package net.minecraft.data;

import net.fabricmc.loader.standin.Loader;

import java.io.IOException;
import java.nio.file.Path;

public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws IOException {
        Loader.runDataGeneration(Path.of(args[0]));
    }
}
