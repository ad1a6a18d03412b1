// Stand-in for the game's (Minecraft 1.20.1) scrolling list of widget rows.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;

public abstract class ContainerObjectSelectionList<E extends ContainerObjectSelectionList.Entry<E>>
        implements GuiEventListener, NarratableEntry {
    protected boolean f_93394_ = true;
    protected int f_93388_;
    private final int y0;
    private final int y1;
    private final int itemHeight;
    private final List<E> entries = new ArrayList<>();
    private double scrollAmount;

    protected ContainerObjectSelectionList(Minecraft minecraft, int width, int height, int y0, int y1, int itemHeight) {
        this.f_93388_ = width;
        this.y0 = y0;
        this.y1 = y1;
        this.itemHeight = itemHeight;
    }

    protected int m_7085_(E entry) {
        entries.add(entry);
        return entries.size() - 1;
    }

    public List<E> m_6702_() {
        return entries;
    }

    public int m_5759_() {
        return 220;
    }

    protected int m_5756_() {
        return f_93388_ / 2 + 124;
    }

    /** Lays the rows out from the top, scrolled, and renders those inside the list. */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // No x0 is added here, so the list is taken to start at the screen's left edge; the game's
        // rows start from the list's own left edge.
        int left = f_93388_ / 2 - m_5759_() / 2 + 2;
        for (int i = 0; i < entries.size(); i++) {
            int top = y0 + 4 - (int) scrollAmount + i * itemHeight;
            if (top + itemHeight >= y0 && top <= y1) {
                // Each row is told it is not hovered, whereas the game passes true for the row
                // under the mouse.
                entries.get(i).m_6311_(graphics, i, top, left, m_5759_(), itemHeight - 4, mouseX, mouseY, false, partialTick);
            }
        }
    }

    /** Scrolls half a row a step, within the rows. */
    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        int maxScroll = Math.max(0, entries.size() * itemHeight + 4 - (y1 - y0));
        scrollAmount = Math.max(0, Math.min(maxScroll, scrollAmount - delta * itemHeight / 2.0));
        return true;
    }

    public abstract static class Entry<E extends Entry<E>> {
        public abstract void m_6311_(GuiGraphics graphics, int index, int top, int left, int width, int height,
                int mouseX, int mouseY, boolean hovered, float partialTick);

        public abstract List<? extends GuiEventListener> m_6702_();

        public abstract List<? extends NarratableEntry> m_142437_();
    }
}
