// Stand-in for Fabric Loader (stubs/): a java agent that reads each fabric.mod.json on the classpath,
// applies the mixin configs it lists with the Mixin library as classes load, and calls the mods' entrypoints.
package net.fabricmc.loader.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.fabric.api.datagen.v1.FabricPackOutput;
import net.fabricmc.api.ModInitializer;
import net.minecraft.server.Bootstrap;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

public final class Loader {
    private static List<JsonObject> mods;

    private Loader() {
    }

    /**
     * Runs before the game's main class: Mixin is started with the configs of every mod, then each
     * game class passes through the Mixin transformer as it loads.
     */
    public static void premain(String arguments, Instrumentation instrumentation) throws ReflectiveOperationException {
        MixinBootstrap.init();
        for (JsonObject mod : mods()) {
            if (mod.has("mixins")) {
                for (JsonElement config : mod.getAsJsonArray("mixins")) {
                    Mixins.addConfiguration(config.getAsString());
                }
            }
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = MixinService.transformer();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (name == null || !name.startsWith("net/minecraft/")) {
                    return null;
                }
                try {
                    String className = name.replace('/', '.');
                    return transformer.transformClassBytes(className, className, bytes);
                } catch (Throwable e) {
                    // A transformer's own exception is swallowed by the JVM, so it is shown here.
                    e.printStackTrace();
                    throw e;
                }
            }
        });
    }

    /**
     * Creates each mod's entrypoint classes under the key and hands them to the caller.
     */
    public static <T> void invokeEntrypoints(String key, Class<T> type, Consumer<? super T> invoker) {
        for (JsonObject mod : mods()) {
            invokeEntrypoints(mod, key, type, invoker);
        }
    }

    private static <T> void invokeEntrypoints(JsonObject mod, String key, Class<T> type, Consumer<? super T> invoker) {
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        if (entrypoints == null || !entrypoints.has(key)) {
            return;
        }
        for (JsonElement entrypoint : entrypoints.getAsJsonArray(key)) {
            try {
                Class<?> entrypointClass = Class.forName(entrypoint.getAsString());
                invoker.accept(type.cast(entrypointClass.getDeclaredConstructor().newInstance()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Can't create entrypoint " + entrypoint + " of " + mod.get("id"), e);
            }
        }
    }

    /**
     * Data generation: the game's registries, the mods' main entrypoints, then each mod's
     * fabric-datagen entrypoints, whose providers write into the folder.
     */
    public static void runDataGeneration(Path folder) throws IOException {
        Bootstrap.bootStrap();
        invokeEntrypoints("main", ModInitializer.class, ModInitializer::onInitialize);
        for (JsonObject mod : mods()) {
            FabricDataGenerator generator = new FabricDataGenerator(new FabricPackOutput(mod.get("id").getAsString(), folder));
            invokeEntrypoints(mod, "fabric-datagen", DataGeneratorEntrypoint.class, entrypoint -> entrypoint.onInitializeDataGenerator(generator));
            generator.run();
        }
    }

    private static synchronized List<JsonObject> mods() {
        if (mods == null) {
            mods = new ArrayList<>();
            try {
                for (URL url : Collections.list(Loader.class.getClassLoader().getResources("fabric.mod.json"))) {
                    try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                        mods.add(JsonParser.parseReader(reader).getAsJsonObject());
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException("Can't read fabric.mod.json", e);
            }
        }
        return mods;
    }
}
