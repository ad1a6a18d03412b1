// Stand-in for Forge's vanilla HUD overlays: those the mod replaces, in the game's drawing order.
package net.minecraftforge.client.gui.overlay;

public enum VanillaGuiOverlay {
    PLAYER_HEALTH,
    ARMOR_LEVEL,
    AIR_LEVEL;

    public VanillaGuiOverlay type() {
        return this;
    }
}
