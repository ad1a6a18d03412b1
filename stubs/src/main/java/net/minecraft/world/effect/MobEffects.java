// Stand-in for the game's (Minecraft 1.20.1) status effects.
package net.minecraft.world.effect;

public final class MobEffects {
    public static final MobEffect f_19605_ = new MobEffect();
    public static final MobEffect f_19614_ = new MobEffect();
    public static final MobEffect f_19615_ = new MobEffect();

    private MobEffects() {
    }
}
