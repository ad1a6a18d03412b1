// Stand-in for the game's (Minecraft 1.20.1) effect instance, with no duration or level.
package net.minecraft.world.effect;

public record MobEffectInstance(MobEffect effect) {
}
