// Stand-in for the game's (Minecraft 1.20.1) shared components.
package net.minecraft.network.chat;

public final class CommonComponents {
    public static final Component f_237098_ = Component.m_237113_("");
    public static final Component f_130655_ = Component.m_237115_("gui.done");
    public static final Component f_130656_ = Component.m_237115_("gui.cancel");

    private CommonComponents() {
    }
}
