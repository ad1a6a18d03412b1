// Stand-in for the game's (Minecraft 1.20.1) entity attribute.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(double defaultValue) {
}
