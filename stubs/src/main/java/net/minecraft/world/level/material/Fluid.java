// Stand-in for the game's (Minecraft 1.20.1) fluid.
package net.minecraft.world.level.material;

public class Fluid {
}
