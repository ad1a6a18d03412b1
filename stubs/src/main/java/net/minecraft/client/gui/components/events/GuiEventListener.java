// Stand-in for the game's (Minecraft 1.20.1) input listener.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
    default boolean m_6050_(double mouseX, double mouseY, double delta) {
        return false;
    }
}
