// Stand-in for the game's (Minecraft 1.20.1) entity.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;

public class Entity {
    public int f_19802_;
    private final EntityType<?> type;
    private final Level level;
    private final CompoundTag persistentData = new CompoundTag();
    private int airSupply = 300;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public Level m_9236_() {
        return level;
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    /** Drops the stack into the level where this entity stands. */
    public void m_5552_(ItemStack stack, float offsetY) {
        // Empty stacks are added too and offsetY is unused; the game drops nothing for an empty
        // stack.
        level.getDroppedItems().add(stack);
    }

    /** The stand-in's levels hold no fluids. */
    public boolean m_204029_(TagKey<Fluid> fluid) {
        return false;
    }

    public int m_20146_() {
        return airSupply;
    }

    public int m_6062_() {
        return 300;
    }

    public void m_20301_(int airSupply) {
        this.airSupply = airSupply;
    }

    /** Forge's data that the game saves with the entity. */
    public CompoundTag getPersistentData() {
        return persistentData;
    }
}
