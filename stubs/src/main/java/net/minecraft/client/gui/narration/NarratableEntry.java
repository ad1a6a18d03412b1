// Stand-in for the game's (Minecraft 1.20.1) narration marker; the stand-in narrates nothing.
package net.minecraft.client.gui.narration;

public interface NarratableEntry {
}
