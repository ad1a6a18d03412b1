// Stand-in for the game's (Minecraft 1.20.1) status effect.
package net.minecraft.world.effect;

public class MobEffect {
}
