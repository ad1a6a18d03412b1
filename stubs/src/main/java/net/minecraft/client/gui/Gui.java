// Stand-in for the game's (Minecraft 1.20.1) in-game HUD.
package net.minecraft.client.gui;

public class Gui {
    /**
     * Never advances here; the game's HUD counts it up once per client tick.
     */
    protected int tickCount;

    public int m_93079_() {
        return tickCount;
    }
}
