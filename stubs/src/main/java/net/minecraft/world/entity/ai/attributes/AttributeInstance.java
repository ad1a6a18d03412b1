// Stand-in for the game's (Minecraft 1.20.1) attribute instance; its modifiers are kept as one sum.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    private double baseValue;
    private double modifiers;

    public AttributeInstance(Attribute attribute) {
        this.baseValue = attribute.defaultValue();
    }

    public double m_22115_() {
        return baseValue;
    }

    public void m_22100_(double baseValue) {
        this.baseValue = baseValue;
    }

    /** In the game effects and gear add modifiers; the stand-in adds their amount. */
    public void addModifier(double amount) {
        modifiers += amount;
    }

    public double m_22135_() {
        // Never clamped here; the game clamps ranges.
        return baseValue + modifiers;
    }
}
