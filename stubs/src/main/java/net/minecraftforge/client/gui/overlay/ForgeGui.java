// Stand-in for Forge's HUD; the game's own drawing of an overlay is not rebuilt here.
package net.minecraftforge.client.gui.overlay;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.common.MinecraftForge;

public class ForgeGui extends Gui {
    /** Height taken by the bars stacked over the hotbar's left side. */
    public int leftHeight;

    /** Draws one frame of the overlays and returns those whose Pre event was canceled, so not drawn. */
    public List<VanillaGuiOverlay> renderOverlays(GuiGraphics graphics) {
        leftHeight = 39;
        List<VanillaGuiOverlay> replaced = new ArrayList<>();
        for (VanillaGuiOverlay overlay : VanillaGuiOverlay.values()) {
            // No Post event follows here, unlike Forge.
            if (MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(Minecraft.m_91087_().m_91268_(), graphics, overlay))) {
                replaced.add(overlay);
            }
        }
        return replaced;
    }
}
