// Stand-in for the game's (Minecraft 1.20.1) level data.
package net.minecraft.world.level.storage;

public record LevelData(boolean hardcore) {
    public boolean m_5466_() {
        return hardcore;
    }
}
