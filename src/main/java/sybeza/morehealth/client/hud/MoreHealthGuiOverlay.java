/*
 * Replaces parts of the vanilla survival HUD on the client by listening before each overlay is
 * drawn and cancelling the vanilla drawing wherever it paints its own version. The listener does
 * nothing unless a player exists and the survival-bar check passes. It then dispatches on the
 * overlay type to the air, armor or health painter. Air and armor are raised by ten pixels per
 * heart row so they clear a multi-row heart display. The health painter runs only in minimal mode
 * and draws a single ten-heart row with a row number. Settings come from the static fields of the
 * config class, and the last seen health persists across frames in one static field.
 */
package sybeza.morehealth.client.hud;

import sybeza.morehealth.config.MoreHealthConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "morehealth", value = Dist.CLIENT)
public final class MoreHealthGuiOverlay {
    /**
     * Each draw call below copies a 9x9 cell from this texture at the given pixel offsets, so
     * sprite choice is purely a matter of those offsets.
     */
    private static final ResourceLocation ICONS = new ResourceLocation("minecraft", "textures/gui/icons.png");
    /**
     * Used only for the low-health jitter in drawHeart.
     */
    private static final RandomSource RAND = RandomSource.m_216327_();
    /**
     * The value -1 means no health has been seen yet; the first minimal-mode render seeds it, and
     * it then trails current health, catching up only once the flash counter drops below 10.
     */
    private static int lastHealth = -1;

    private MoreHealthGuiOverlay() {}

    @SubscribeEvent
    public static void onRenderOverlayPre(RenderGuiOverlayEvent.Pre event) {
        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;
        if (player == null || !shouldDrawSurvivalBars(player)) {
            return;
        }
        if (event.getOverlay() == VanillaGuiOverlay.AIR_LEVEL.type()) {
            renderAir(event);
        } else if (event.getOverlay() == VanillaGuiOverlay.ARMOR_LEVEL.type()) {
            renderArmor(event);
        } else if (event.getOverlay() == VanillaGuiOverlay.PLAYER_HEALTH.type()) {
            renderHealth(event);
        }
    }

    /**
     * Returns false when the game-mode object is missing; otherwise the result of that object's
     * check decides whether any custom bar is drawn.
     */
    private static boolean shouldDrawSurvivalBars(Player player) {
        Minecraft mc = Minecraft.m_91087_();
        return mc.f_91072_ != null && mc.f_91072_.m_105205_();
    }

    /**
     * One heart row per 20 max health and absorption, never fewer than one; 45 max health gives
     * ceil(2.25) = 3 rows.
     */
    private static int heartRows(Player player) {
        return Math.max(1, Mth.m_14167_((player.m_21233_() + player.m_6103_()) / 20f));
    }

    private static void renderAir(RenderGuiOverlayEvent.Pre event) {
        if (!MoreHealthConfig.renderCustomGui || MoreHealthConfig.minimalisticGui) {
            return;
        }
        // The event is cancelled before the player check, so vanilla also draws nothing on a frame
        // with no player.
        event.setCanceled(true);
        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;
        if (player == null) {
            return;
        }
        GuiGraphics graphics = event.getGuiGraphics();
        int width = event.getWindow().m_85445_();
        int height = event.getWindow().m_85446_();
        // 91 is half of the 182-pixel span centred on the screen, so this is its right edge and
        // bubbles are laid out leftwards from it.
        int left = width / 2 + 91;
        // Starts 39 pixels up from the bottom, then adds 10 per heart row: three rows on a
        // 240-high screen give top = 240 - 39 - 30 = 171.
        int top = height - 39 - heartRows(player) * 10;

        // Bubbles show while the fluid check holds or while the current value is below its
        // maximum.
        if (player.m_204029_(FluidTags.f_13131_) || player.m_20146_() < player.m_6062_()) {
            // Armor sits above the hearts, so the air bar moves up one more line when armor is shown
            if (player.m_21230_() > 0) {
                top -= 10;
            }
            int air = player.m_20146_();
            // The scale maps 300 units onto 10 bubbles. Subtracting 2 lets a nearly empty bubble
            // count only as partial: air 2 gives full = 0 and partial = 1, while air 0 gives no
            // bubbles at all.
            int full = Mth.m_14165_((air - 2) * 10.0 / 300.0);
            int partial = Mth.m_14165_(air * 10.0 / 300.0) - full;
            for (int i = 0; i < full + partial; i++) {
                // Bubbles step 8 pixels right to left from 9 pixels inside the edge, using u 16
                // for full slots and u 25 for the partial one.
                graphics.m_280218_(ICONS, left - i * 8 - 9, top,
                        i < full ? 16 : 25, 18, 9, 9);
            }
        }
    }

    private static void renderArmor(RenderGuiOverlayEvent.Pre event) {
        Minecraft mc = Minecraft.m_91087_();
        // In minimal mode no custom armor is drawn, but Forge's left column height is still raised
        // by one line, so the overlays stacked after it move up ten pixels.
        if (mc.f_91065_ instanceof ForgeGui forgeGui && MoreHealthConfig.minimalisticGui) {
            forgeGui.leftHeight += 10;
        }
        if (!MoreHealthConfig.renderCustomGui || MoreHealthConfig.minimalisticGui) {
            return;
        }
        event.setCanceled(true);
        Player player = mc.f_91074_;
        if (player == null) {
            return;
        }
        GuiGraphics graphics = event.getGuiGraphics();
        int width = event.getWindow().m_85445_();
        int height = event.getWindow().m_85446_();
        int left = width / 2 - 91;
        // Same vertical placement as the air bar, so with one heart row the armor sits at height -
        // 49.
        int top = height - 39 - heartRows(player) * 10;
        int level = player.m_21230_();

        // Each icon covers two points, tested at odd i. Below the level it uses u 34, equal to the
        // level u 25, and above it u 16. Level 7 draws three at u 34 (1, 3, 5), one at u 25 (7)
        // and six at u 16. Level 0 draws nothing.
        for (int i = 1; level > 0 && i < 20; i += 2) {
            if (i < level) {
                graphics.m_280218_(ICONS, left, top, 34, 9, 9, 9);
            } else if (i == level) {
                graphics.m_280218_(ICONS, left, top, 25, 9, 9, 9);
            } else {
                graphics.m_280218_(ICONS, left, top, 16, 9, 9, 9);
            }
            left += 8;
        }
    }

    private static void renderHealth(RenderGuiOverlayEvent.Pre event) {
        // Outside minimal mode the vanilla health overlay is left to draw.
        if (!MoreHealthConfig.minimalisticGui) {
            return;
        }
        event.setCanceled(true);
        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;
        if (player == null) {
            return;
        }

        GuiGraphics graphics = event.getGuiGraphics();
        int width = event.getWindow().m_85445_();
        int height = event.getWindow().m_85446_();
        // The highlight toggles every three counter ticks and is forced off below 10: values 10
        // and 11 turn it on, 12 to 14 turn it off, and 15 to 17 turn it on again.
        boolean highlight = player.f_19802_ / 3 % 2 == 1;
        if (player.f_19802_ < 10) {
            highlight = false;
        }

        // Health is rounded up to whole half-heart units, so 7.5 becomes 8.
        int health = Mth.m_14167_(player.m_21223_());
        if (lastHealth < 0) {
            lastHealth = health;
        }
        int left = width / 2 - 91;
        int top = height - 39;
        // The row number sits 8 pixels left of the first heart and one pixel lower.
        int labelX = left - 8;
        int labelY = top + 1;
        int regen = -1;
        if (player.m_21023_(MobEffects.f_19605_)) {
            // Picks one absolute slot index, 0 to 24, which drawHeart raises by two pixels.
            regen = mc.f_91065_.m_93079_() % 25;
        }

        boolean hardcore = player.m_9236_().m_6106_().m_5466_();
        // With 45 max health, maxIcons = ceil(22.5) = 23 and totalRows = ceil(2.3) = 3. Health 45
        // then selects row (45 - 1) / 20 = 2, labelled "3"; health 0 or 20 selects row 0 and
        // health 21 selects row 1.
        int maxIcons = Math.max(1, Mth.m_14167_(player.m_21233_() / 2f));
        int totalRows = Math.max(1, Mth.m_14167_(maxIcons / 10f));
        // Only the row holding the current health is drawn; each row covers 20 health points
        int activeRow = Math.min(totalRows - 1, Math.max(0, (Math.max(health, 1) - 1) / 20));
        String rowLabel = String.valueOf(activeRow + 1);

        // Indices stay absolute (row 2 covers 20 to 29), so drawHeart compares them with total
        // health and removes the row offset only for x.
        for (int i = activeRow * 10; i < activeRow * 10 + 10; i++) {
            drawHeart(graphics, player, i, health, lastHealth, left, top, labelX, labelY, regen, hardcore, highlight, rowLabel, activeRow);
        }

        // Kept while the flash lasts, so it shows the hearts lost to the hit.
        if (player.f_19802_ < 10) {
            lastHealth = health;
        }
    }

    /**
     * Layers one slot in order: background, then the previous-health flash overlay, then the
     * current fill, then the row label. The label is drawn again for each slot.
     */
    private static void drawHeart(GuiGraphics graphics, Player player, int i, int health, int healthLast, int left, int top,
                                  int labelX, int labelY, int regen, boolean hardcore, boolean highlight,
                                  String rowLabel, int rowIndex) {
        // Slots past max health are skipped, so the last row can be partial; with 45 max health,
        // index 22 holds the last half heart and index 23 is not drawn.
        if (i * 2 >= player.m_21233_()) {
            return;
        }

        Minecraft mc = Minecraft.m_91087_();
        // The health value at which this slot is half filled: slot 3 uses the sprite at iconX + 45
        // when health is 7 and the one at iconX + 36 from health 8 up.
        int halfHealth = i * 2 + 1;
        int iconX = 16;
        // The first matching effect wins, shifting to sprites 36 or 72 pixels to the right of the
        // normal set.
        if (player.m_21023_(MobEffects.f_19614_)) {
            iconX += 36;
        } else if (player.m_21023_(MobEffects.f_19615_)) {
            iconX += 72;
        }
        // Subtracting 80 per row (10 slots of 8 pixels) makes every row start at left; slot 23 on
        // row 2 lands at left + 24.
        int x = left + i * 8 - rowIndex * 80;
        int y = top;
        // At 4 health or less each heart is offset by 0 or 1 pixel, chosen again every frame.
        if (health <= 4) {
            y = top + RAND.m_188503_(2);
        }
        if (i == regen) {
            y -= 2;
        }

        // Hardcore worlds take sprites from five cells further down the sheet (v 45).
        int iconRow = hardcore ? 5 : 0;
        graphics.m_280218_(ICONS, x, y, 16 + (highlight ? 9 : 0), 9 * iconRow, 9, 9);
        if (highlight) {
            // While flashing, slots covered by the previous health get their overlay first. After
            // a hit from 10 to 6, slots 3 and 4 show only this overlay until lastHealth catches
            // up.
            if (halfHealth < healthLast) {
                graphics.m_280218_(ICONS, x, y, iconX + 54, 9 * iconRow, 9, 9);
            } else if (halfHealth == healthLast) {
                graphics.m_280218_(ICONS, x, y, iconX + 63, 9 * iconRow, 9, 9);
            }
        }
        if (halfHealth < health) {
            graphics.m_280218_(ICONS, x, y, iconX + 36, 9 * iconRow, 9, 9);
        } else if (halfHealth == health) {
            graphics.m_280218_(ICONS, x, y, iconX + 45, 9 * iconRow, 9, 9);
        }

        // Row number with a dark outline, then the red label on top
        graphics.m_280056_(mc.f_91062_, rowLabel, labelX + 1, labelY, 0, false);
        graphics.m_280056_(mc.f_91062_, rowLabel, labelX - 1, labelY, 0, false);
        graphics.m_280056_(mc.f_91062_, rowLabel, labelX, labelY + 1, 0, false);
        graphics.m_280056_(mc.f_91062_, rowLabel, labelX, labelY - 1, 0, false);
        graphics.m_280056_(mc.f_91062_, rowLabel, labelX, labelY, 0xF00000, false);
    }
}
