/*
 * Drives the mod's config screen and config file through the game that Game loads. Each test
 * starts from a fresh default config, then either opens the screen that the mod's
 * ConfigScreenFactory builds over a fixed parent, finds widgets by the start of their label, types
 * and clicks, or writes a config file by hand and reloads it. It then checks the baked
 * MoreHealthConfig fields, the lines of the file on disk, and which screen the client holds. The
 * cases cover saving, cancelling, rejected input, and loading bad values.
 */
package sybeza.morehealth;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import sybeza.morehealth.config.MoreHealthConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ConfigTest {
    /**
     * The parent handed to the factory; the tests use assertSame to check that Done and Cancel
     * return to this exact instance.
     */
    private static final Screen MODS_LIST = new Screen(Component.m_237113_("Mods")) {
    };

    /**
     * Deleting the file and reloading writes and bakes the defaults again; without this, a test
     * would start from whatever an earlier test saved.
     */
    @BeforeEach
    void reset() throws IOException {
        Game.reset();
    }

    /** Opens the screen that the mod's registered factory makes, over the mods list. */
    private static Screen open() {
        // Returns f_91080_ after the factory's screen is passed to m_91152_. That is the same
        // field the tests read later to see which screen is open.
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.m_91152_(Game.MOD.getCustomExtension(ConfigScreenHandler.ConfigScreenFactory.class).orElseThrow()
                .screenFunction().apply(minecraft, MODS_LIST));
        return minecraft.f_91080_;
    }

    /**
     * The first widget whose label starts with the text wins, so a label may carry more text after
     * it; no match makes orElseThrow fail the test.
     */
    private static AbstractWidget widget(Screen screen, String label) {
        return screen.widgets().stream().filter(widget -> widget.getMessage().getString().startsWith(label))
                .findFirst().orElseThrow();
    }

    /**
     * The cast means the label must belong to a text field; a button label here throws
     * ClassCastException.
     */
    private static void type(Screen screen, String label, String text) {
        ((EditBox) widget(screen, label)).m_94144_(text);
    }

    private static void click(Screen screen, String label) {
        ((AbstractButton) widget(screen, label)).m_5691_();
    }

    /**
     * Each toggle is clicked once, so it flips from its default. The saved lines below show
     * heartContainersAndPieces, rpgMode and moreHealthHud false and hardcoreMode and minimalHud
     * true, so their defaults are the opposite.
     */
    @Test
    void doneSavesEverySettingAndCancelNone() throws IOException {
        Screen screen = open();
        for (String toggle : List.of("Heart Items", "RPG Mode", "Hardcore Mode", "More Health HUD", "Minimal HUD")) {
            click(screen, toggle);
        }
        type(screen, "Heart Shard Chest Loot", "0.5");
        // Whole numbers typed in a multiplier field are saved as decimals, so "2" is written as
        // "heartContainerChestMultiplier = 2.0".
        type(screen, "Heart Container Chest Loot", "2");
        type(screen, "Empty Container Chest Loot", "3");
        type(screen, "Extra Structure Mods", "dungeons_arise");
        type(screen, "Loot Table Blacklist", "minecraft:chests/simple_dungeon");
        type(screen, "Heart Kill Mobs", "minecraft:zombie, minecraft:cow");
        type(screen, "Starting Hearts", "12");
        type(screen, "Max Hearts", "40");
        // The spaces around the ramp are dropped before saving, so " 2,5 " is stored as "2,5".
        type(screen, "Level Ramp", " 2,5 ");
        click(screen, "Done");

        // A valid Done closes the screen straight back to the parent.
        assertSame(MODS_LIST, Minecraft.m_91087_().f_91080_);
        // Saving bakes, so the mod reads the new settings at once.
        assertFalse(MoreHealthConfig.rpgMode);
        assertEquals(Set.of(new ResourceLocation("minecraft:zombie"), new ResourceLocation("minecraft:cow")),
                MoreHealthConfig.heartKillMobs);
        assertEquals(40, MoreHealthConfig.maxHearts);
        assertTrue(Files.readAllLines(Game.configFile()).containsAll(List.of("heartShardChestMultiplier = 0.5",
                "heartContainerChestMultiplier = 2.0", "emptyHeartContainerChestMultiplier = 3.0",
                "extraStructureModIds = [\"dungeons_arise\"]", "structureBlacklist = [\"minecraft:chests/simple_dungeon\"]",
                "heartKillMobs = [\"minecraft:zombie\", \"minecraft:cow\"]", "startingHearts = 12", "maxHearts = 40",
                "levelRamp = \"2,5\"", "heartContainersAndPieces = false", "rpgMode = false", "hardcoreMode = true",
                "moreHealthHud = false", "minimalHud = true")));

        // This snapshot is what the file must still equal after Cancel.
        String saved = Files.readString(Game.configFile());
        screen = open();
        type(screen, "Max Hearts", "50");
        click(screen, "Hardcore Mode");
        // Cancel drops both unsaved edits: maxHearts stays at the saved 40, hardcoreMode stays
        // true, and the file is unchanged byte for byte.
        click(screen, "Cancel");
        assertSame(MODS_LIST, Minecraft.m_91087_().f_91080_);
        assertEquals(40, MoreHealthConfig.maxHearts);
        assertTrue(MoreHealthConfig.hardcoreMode);
        assertEquals(saved, Files.readString(Game.configFile()));
    }

    /**
     * Each case gets a newly opened screen, so bad text from the previous case cannot carry over.
     * A trailing comma in "1,4," counts as malformed, just as "1,x" does.
     */
    @Test
    void eachInvalidInputShowsItsMessageAndSavesNothing() throws IOException {
        String saved = Files.readString(Game.configFile());
        String[][] cases = {
            {"Max Hearts", "forty", "Every number field must hold a number."},
            {"Level Ramp", "1,x", "The level ramp must be whole numbers separated by commas."},
            {"Level Ramp", "1,4,", "The level ramp must be whole numbers separated by commas."},
            {"Starting Hearts", "0", "Hearts must be from 1 to 100."},
            {"Empty Container Chest Loot", "100.5", "Chest multipliers must be from 0 to 100."},
        };
        for (String[] input : cases) {
            Screen screen = open();
            type(screen, input[0], input[1]);
            click(screen, "Done");
            // The typed text is passed as the assertion message so a failure names its case. Done
            // must leave the same screen open.
            assertSame(screen, Minecraft.m_91087_().f_91080_, input[1]);
            GuiGraphics graphics = new GuiGraphics();
            // The error only shows up once the screen renders. It must be drawn in 0xFF5555.
            screen.m_88315_(graphics, 0, 0, 0.0F);
            assertTrue(graphics.drawn.stream().anyMatch(drawn -> input[2].equals(drawn.text()) && drawn.color() == 0xFF5555),
                    input[1]);
            assertEquals(saved, Files.readString(Game.configFile()), input[1]);
        }
    }

    /**
     * The hand-written file mixes one value of each kind of fault with one valid value.
     */
    @Test
    void aConfigFileLoadsWithDefaultsForInvalidValuesAndBakesWithinItsRules() throws IOException {
        Files.writeString(Game.configFile(), String.join("\n", "maxHearts = 500", "startingHearts = \"many\"",
                "heartShardChestMultiplier = 2.5", "levelRamp = \"1,x\"", "rpgMode = 3",
                "heartKillMobs = [\"minecraft:zombie\", \"Not An Id\"]"));
        ModLoader.loadConfigs(Game.MOD, Game.DIR);
        assertEquals(30, MoreHealthConfig.maxHearts);
        // A non-number gives 10, the same starting hearts a first join gets in PlayerHeartsTest.
        assertEquals(10, MoreHealthConfig.startingHearts);
        assertEquals(2.5, MoreHealthConfig.heartShardChestMultiplier);
        // rpgMode = 3 is not a boolean, so the setting stays true.
        assertTrue(MoreHealthConfig.rpgMode);
        // The malformed id is dropped and the valid one is kept, rather than the whole list being
        // rejected.
        assertEquals(Set.of(new ResourceLocation("minecraft:zombie")), MoreHealthConfig.heartKillMobs);
        // A malformed ramp falls back to this twenty-level ramp.
        assertArrayEquals(new int[] {1, 4, 10, 15, 20, 25, 30, 34, 38, 42, 46, 50, 53, 56, 59, 62, 64, 66, 68, 70},
                MoreHealthConfig.levelRampInt);
        assertTrue(Files.readString(Game.configFile()).contains("maxHearts = 30"));

        Files.writeString(Game.configFile(), "startingHearts = 40\nmaxHearts = 30\n");
        ModLoader.loadConfigs(Game.MOD, Game.DIR);
        // 40 is within 1 to 100, but baking caps starting hearts at maxHearts, which here is 30.
        assertEquals(30, MoreHealthConfig.startingHearts);
    }
}
