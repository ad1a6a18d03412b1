// Stand-in for the game's (Minecraft 1.20.1) attributes.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    public static final Attribute f_22276_ = new Attribute(20.0D);

    private Attributes() {
    }
}
