/*
 * Renders one frame of the overlays for a player given a chosen max health, health, armor, air,
 * absorption and effects. It checks which vanilla overlays the mod reports as replaced, and where
 * each icon lands, using the texture row v and column u recorded by GuiGraphics. Each test resets
 * to the default config and a survival world first.
 */
package sybeza.morehealth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import sybeza.morehealth.config.MoreHealthConfig;

import java.io.IOException;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The window is 320x240, so the hotbar's left edge is at x 69 and the lowest heart row at y 201. */
class HudTest {
    /**
     * One GuiGraphics is shared by every render in a test; render clears it, so each check sees a
     * single frame.
     */
    private final GuiGraphics graphics = new GuiGraphics();

    @BeforeEach
    void reset() throws IOException {
        Game.reset();
    }

    private List<VanillaGuiOverlay> render() {
        graphics.drawn.clear();
        return ((ForgeGui) Minecraft.m_91087_().f_91065_).renderOverlays(graphics);
    }

    /** "x,y u" of each icon drawn from the row of the texture at v. */
    private List<String> icons(int v) {
        // Only textured draws from row v are kept, in draw order, which is why tests can index
        // into the list.
        return graphics.drawn.stream().filter(drawn -> drawn.texture() != null && drawn.v() == v)
                .map(drawn -> drawn.x() + "," + drawn.y() + " " + drawn.u()).toList();
    }

    /**
     * A freshly joined player is also the one the client shows, so the HUD draws this player.
     */
    private static ServerPlayer player(double maxHealth, float health) {
        ServerPlayer player = Game.join();
        player.m_21051_(Attributes.f_22276_).m_22100_(maxHealth);
        player.m_21153_(health);
        return player;
    }

    @Test
    void theCustomHudDrawsArmorAboveEveryHeartRowAndAirALineAboveArmor() {
        // 42 max health is 21 hearts, which takes three rows of ten.
        ServerPlayer player = player(42.0D, 42.0F);
        player.setArmorValue(7);
        player.m_20301_(150);
        assertEquals(List.of(VanillaGuiOverlay.ARMOR_LEVEL, VanillaGuiOverlay.AIR_LEVEL), render());
        // Three heart rows: 240 - 39 - 30.
        assertEquals(List.of("69,171 34", "77,171 34", "85,171 34", "93,171 25", "101,171 16", "109,171 16",
                "117,171 16", "125,171 16", "133,171 16", "141,171 16"), icons(9));
        // Air icons run leftward from x 242 at y 161, one line above the armor row.
        assertEquals(List.of("242,161 16", "234,161 16", "226,161 16", "218,161 16", "210,161 16"), icons(18));

        player.setArmorValue(0);
        render();
        assertEquals(List.of(), icons(9));
        // With no armor drawn, air drops to the armor row's y 171.
        assertEquals("242,171 16", icons(18).get(0));
        // Absorption hearts add a fourth row.
        player.m_7911_(20.0F);
        render();
        assertEquals("242,161 16", icons(18).get(0));
    }

    /**
     * 50 max health with 25 health is 12.5 hearts, so the minimal HUD shows only row 2, and the
     * row number "2" is drawn in 0xF00000.
     */
    @Test
    void theMinimalHudDrawsTheRowHoldingHealthWithItsNumberAndTheIconsOfEffectsAndHardcore() {
        MoreHealthConfig.MINIMAL_HUD.set(true);
        MoreHealthConfig.bake();
        player(50.0D, 25.0F);
        assertEquals(List.of(VanillaGuiOverlay.PLAYER_HEALTH), render());
        // Row 2 holds hearts 11 to 20: two full, one half, each drawn over a container.
        assertEquals(List.of("69,201 16", "69,201 52", "77,201 16", "77,201 52", "85,201 16", "85,201 61", "93,201 16",
                "101,201 16", "109,201 16", "117,201 16", "125,201 16", "133,201 16", "141,201 16"), icons(0));
        assertTrue(graphics.drawn.stream().anyMatch(drawn -> "2".equals(drawn.text()) && drawn.color() == 0xF00000));

        ServerPlayer poisoned = player(20.0D, 20.0F);
        // This effect draws the filled hearts from u 124. Adding the second effect below switches
        // them to u 88, so that second effect takes precedence.
        poisoned.m_7292_(new MobEffectInstance(MobEffects.f_19615_));
        render();
        assertEquals("69,201 124", icons(0).get(1));
        poisoned.m_7292_(new MobEffectInstance(MobEffects.f_19614_));
        render();
        assertEquals("69,201 88", icons(0).get(1));

        // A level built with true as its second argument takes its heart icons from texture row v
        // 45 instead of v 0.
        Game.level = new Level(false, true);
        player(20.0D, 20.0F);
        render();
        assertEquals(List.of("69,201 16", "69,201 52"), icons(45).subList(0, 2));
    }

    @Test
    void nothingIsReplacedWithTheCustomHudOffOrInCreative() {
        ServerPlayer player = player(42.0D, 42.0F);
        player.setArmorValue(7);
        // Outside survival the mod replaces no overlay. With the HUD setting off, it draws nothing
        // at all.
        Minecraft.m_91087_().f_91072_.survival = false;
        assertEquals(List.of(), render());

        Minecraft.m_91087_().f_91072_.survival = true;
        MoreHealthConfig.MORE_HEALTH_HUD.set(false);
        MoreHealthConfig.bake();
        assertEquals(List.of(), render());
        assertEquals(List.of(), graphics.drawn);
    }
}
