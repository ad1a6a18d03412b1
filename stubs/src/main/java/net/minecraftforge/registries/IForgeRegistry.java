// Stand-in for Forge's registry interface; Forge itself can't be had here.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    void register(ResourceLocation key, V value);

    /** The value's id, or null when it isn't registered. */
    ResourceLocation getKey(V value);

    /** The value under the id, or null. */
    V getValue(ResourceLocation key);
}
