// Stand-in for the game's (Minecraft 1.20.1) level: its side, its hardcore flag and the item stacks
// dropped in it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.LevelData;

public class Level {
    public final boolean f_46443_;
    private final LevelData levelData;
    private final List<ItemStack> droppedItems = new ArrayList<>();

    public Level(boolean clientSide, boolean hardcore) {
        this.f_46443_ = clientSide;
        this.levelData = new LevelData(hardcore);
    }

    public LevelData m_6106_() {
        return levelData;
    }

    public List<ItemStack> getDroppedItems() {
        return droppedItems;
    }
}
