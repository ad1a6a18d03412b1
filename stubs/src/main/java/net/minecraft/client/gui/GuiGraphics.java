// Stand-in for the game's (Minecraft 1.20.1) GUI drawing, which records what is drawn instead.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    /** An icon from a texture at (u, v), or a text in a colour. */
    public record Drawn(ResourceLocation texture, String text, int x, int y, int u, int v, int color) {
        @Override
        public String toString() {
            return texture != null
                    ? String.format("icon %s x=%d y=%d u=%d v=%d", texture, x, y, u, v)
                    : String.format("text \"%s\" x=%d y=%d color=#%06X", text, x, y, color);
        }
    }

    public final List<Drawn> drawn = new ArrayList<>();

    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        drawn.add(new Drawn(texture, null, x, y, u, v, 0));
    }

    public void m_280653_(Font font, Component text, int x, int y, int color) {
        String string = text.getString();
        m_280488_(font, string, x - font.width(string) / 2, y, color);
    }

    public void m_280488_(Font font, String text, int x, int y, int color) {
        m_280056_(font, text, x, y, color, true);
    }

    public void m_280056_(Font font, String text, int x, int y, int color, boolean dropShadow) {
        // dropShadow is ignored here, while the game draws a shadow under the text when it is
        // true.
        drawn.add(new Drawn(null, text, x, y, 0, 0, color));
    }
}
