// Stand-in for the game's (Minecraft 1.20.1) button base.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractButton extends AbstractWidget {
    protected AbstractButton(int x, int y, int width, Component message) {
        super(x, y, width, message);
    }

    /** What a click does. */
    public abstract void m_5691_();
}
