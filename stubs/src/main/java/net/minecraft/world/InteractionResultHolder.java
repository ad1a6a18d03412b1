// Stand-in for the game's (Minecraft 1.20.1) use result: what the hand holds afterwards.
package net.minecraft.world;

public record InteractionResultHolder<T>(String result, T getObject) {
    public static <T> InteractionResultHolder<T> m_19090_(T object) {
        return new InteractionResultHolder<>("pass", object);
    }

    public static <T> InteractionResultHolder<T> m_19096_(T object) {
        return new InteractionResultHolder<>("success", object);
    }

    public static <T> InteractionResultHolder<T> m_19100_(T object) {
        return new InteractionResultHolder<>("fail", object);
    }
}
