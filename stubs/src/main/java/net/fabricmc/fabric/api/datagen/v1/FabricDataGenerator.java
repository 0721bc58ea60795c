// Stand-in for Fabric API (stubs/): collects a mod's data providers and runs them.
package net.fabricmc.fabric.api.datagen.v1;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public final class FabricDataGenerator {
    private final FabricPackOutput output;
    private final List<DataProvider> providers = new ArrayList<>();

    public FabricDataGenerator(FabricPackOutput output) {
        this.output = output;
    }

    public Pack createPack() {
        return new Pack();
    }

    public void run() throws IOException {
        // Providers run one after another, and every file is always written; Minecraft's data
        // generator instead keeps a hash cache and skips files that have not changed.
        for (DataProvider provider : providers) {
            provider.run();
            System.out.println("Data provider done: " + provider.getName());
        }
    }

    public final class Pack {
        private Pack() {
        }

        public <T extends DataProvider> T addProvider(RegistryDependentFactory<T> factory) {
            // The registries future is already complete and holds only the built-in registries;
            // Fabric's future also includes the data-driven registries.
            T provider = factory.create(output, CompletableFuture.completedFuture(BuiltInRegistries.LOOKUP));
            providers.add(provider);
            return provider;
        }
    }

    public interface RegistryDependentFactory<T extends DataProvider> {
        T create(FabricPackOutput output, CompletableFuture<HolderLookup.Provider> registriesFuture);
    }
}
