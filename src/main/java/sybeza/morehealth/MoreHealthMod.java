/*
 * Wires the mod into Forge when it is constructed. Items, loot modifiers and the common config
 * spec are registered through the mod event bus and loading context. The mods list gets a factory
 * for the config screen, and this instance is registered on the game bus. Player health handling
 * waits for common setup, which bakes the config and only then creates and registers the shared
 * PlayerHealthHandler.
 */
package sybeza.morehealth;

import sybeza.morehealth.client.gui.MoreHealthConfigScreen;
import sybeza.morehealth.config.MoreHealthConfig;
import sybeza.morehealth.item.ModItems;
import sybeza.morehealth.loot.ModLootModifiers;
import sybeza.morehealth.player.PlayerHealthHandler;

import com.mojang.logging.LogUtils;

import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

/** Mod entrypoint. */
@Mod(MoreHealthMod.MOD_ID)
public class MoreHealthMod {

    public static final String MOD_ID = "morehealth";
    public static final Logger LOGGER = LogUtils.getLogger();

    /** Player health handler, created during common setup. */
    public static PlayerHealthHandler playerHandler;

    public MoreHealthMod(FMLJavaModLoadingContext context) {
        IEventBus modBus = context.getModEventBus();

        ModItems.register(modBus);
        ModLootModifiers.register(modBus);

        modBus.addListener(this::commonSetup);

        context.registerConfig(ModConfig.Type.COMMON, MoreHealthConfig.SPEC);
        // The mods list's Config button opens the config screen over the list.
        context.registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
                () -> new ConfigScreenHandler.ConfigScreenFactory((minecraft, parent) -> new MoreHealthConfigScreen(parent)));

        // Registers this instance on the global game bus, which is separate from the mod bus used
        // above.
        MinecraftForge.EVENT_BUS.register(this);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // Bake the config and register the handler as enqueued setup work.
        event.enqueueWork(() -> {
            // The config is baked before the handler exists, so it is already baked when the
            // handler is created and when it first receives events.
            MoreHealthConfig.bake();
            // playerHandler stays null until this work runs, so any code that reads it earlier
            // sees null.
            playerHandler = new PlayerHealthHandler();
            MinecraftForge.EVENT_BUS.register(playerHandler);
        });
    }
}
