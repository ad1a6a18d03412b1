// Stand-in for the game's (Minecraft 1.20.1) client, which has no real window or renderer here.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.gui.overlay.ForgeGui;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /** The game's client player; the stand-in shows the server's player as it is. */
    public Player f_91074_;
    public final MultiPlayerGameMode f_91072_ = new MultiPlayerGameMode();
    public final Gui f_91065_ = new ForgeGui();
    public final Font f_91062_ = new Font();
    public Screen f_91080_;
    private final Window window = new Window(320, 240);

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public Window m_91268_() {
        return window;
    }

    /** Opens the screen at the window's size, or closes the open one when given null. */
    public void m_91152_(Screen screen) {
        // The old screen isn't told it is closing here; the game calls its removed() first.
        f_91080_ = screen;
        if (screen != null) {
            screen.m_6575_(this, window.m_85445_(), window.m_85446_());
        }
    }
}
