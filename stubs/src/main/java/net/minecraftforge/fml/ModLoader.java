// Stand-in for Forge's mod loader (the host's part); Forge itself can't be had here.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.locale.Language;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.loot.LootModifierManager;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Loads the mod whose META-INF/mods.toml is on the classpath, in Forge's order, as a client game
 * does, then loads the world's data. Call it once per game.
 */
public final class ModLoader {
    private ModLoader() {
    }

    public static FMLJavaModLoadingContext load(Path gameDir) throws Exception {
        ClassLoader loader = ModLoader.class.getClassLoader();
        URL modsToml = loader.getResource("META-INF/mods.toml");
        List<Config> mods = new TomlParser().parse(modsToml).get("mods");
        String modId = mods.get(0).get("modId");
        Language.load("minecraft");
        Language.load(modId);

        // Forge scans the mod's own files for its annotations; here the mod is a folder of classes.
        Path root = Path.of(modsToml.toURI()).getParent().getParent();
        List<Class<?>> classes;
        try (Stream<Path> files = Files.walk(root)) {
            classes = files.map(root::relativize).map(Path::toString).filter(name -> name.endsWith(".class"))
                    .map(name -> name.substring(0, name.length() - 6).replace(File.separatorChar, '.'))
                    .<Class<?>>map(name -> load(name, loader)).toList();
        }

        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(modId);
        IEventBus modBus = context.getModEventBus();
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) {
                // Only a constructor taking the context works here; Forge also accepts a
                // no-argument one.
                type.getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
            }
        }
        // The game runs as a client, so subscribers of either side are registered.
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            // An empty modid never matches here; Forge takes the id of an @Mod on the same class.
            if (subscriber != null && subscriber.modid().equals(modId)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        for (var registry : ForgeRegistries.ALL) {
            modBus.post(new RegisterEvent(registry));
        }
        loadConfigs(context, gameDir);
        FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
        modBus.post(setup);
        setup.runEnqueuedWork();

        // The world loads.
        LootModifierManager.load();
        return context;
    }

    /** Loads each config of the mod from gameDir/config and tells the mod, as Forge's config tracker does. */
    public static void loadConfigs(FMLJavaModLoadingContext context, Path gameDir) throws IOException {
        for (ModConfig config : context.getConfigs()) {
            // SERVER configs load from config here; Forge loads them per world.
            config.getSpec().load(gameDir.resolve("config").resolve(config.getFileName()));
            context.getModEventBus().post(new ModConfigEvent.Loading(config));
        }
    }

    private static Class<?> load(String name, ClassLoader loader) {
        try {
            return Class.forName(name, false, loader);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
