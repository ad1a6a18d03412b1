// Stand-in for the game's (Minecraft 1.20.1) client game mode.
package net.minecraft.client.multiplayer;

public class MultiPlayerGameMode {
    /** Survival or adventure; creative and spectator players can't be hurt. */
    public boolean survival = true;

    public boolean m_105205_() {
        return survival;
    }
}
