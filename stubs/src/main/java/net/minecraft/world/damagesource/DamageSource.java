// Stand-in for the game's (Minecraft 1.20.1) damage source.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public record DamageSource(Entity causingEntity) {
    public Entity m_7639_() {
        return causingEntity;
    }
}
