// Stand-in for the game's (Minecraft 1.20.1) tag key.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceLocation location) {
}
