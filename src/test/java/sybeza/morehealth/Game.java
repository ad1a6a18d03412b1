package sybeza.morehealth;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/** The game for the tests: the mod loaded once, as Forge loads it, in a game folder of its own. */
final class Game {
    static final Path DIR;
    static final FMLJavaModLoadingContext MOD;
    static Level level;

    static {
        try {
            // A temporary folder, so config files never touch a real game folder.
            DIR = Files.createTempDirectory("morehealth");
            MOD = ModLoader.load(DIR);
        } catch (Exception e) {
            // A failure here fails every test that uses Game.
            throw new ExceptionInInitializerError(e);
        }
    }

    private Game() {
    }

    static Path configFile() {
        return DIR.resolve("config/morehealth-common.toml");
    }

    /** A new config file with the defaults, a new survival world and no screen. */
    static void reset() throws IOException {
        // Deleting the file first makes loading write a fresh one with the defaults, so one test's
        // settings never reach the next.
        Files.deleteIfExists(configFile());
        ModLoader.loadConfigs(MOD, DIR);
        level = new Level(false, false);
        Minecraft.m_91087_().f_91072_.survival = true;
        Minecraft.m_91087_().f_91080_ = null;
    }

    /** A player who never played joins the world, and is the one the client shows. */
    static ServerPlayer join() {
        ServerPlayer player = new ServerPlayer(level);
        // Placed through the player list so the login event fires, as for a real join.
        PlayerList.placeNewPlayer(player);
        Minecraft.m_91087_().f_91074_ = player;
        return player;
    }
}
