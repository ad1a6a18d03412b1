// Stand-in for the game's (Minecraft 1.20.1) loot context.
package net.minecraft.world.level.storage.loot;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

public record LootContext(ResourceLocation getQueriedLootTableId, RandomSource random) {
    public RandomSource m_230907_() {
        return random;
    }
}
