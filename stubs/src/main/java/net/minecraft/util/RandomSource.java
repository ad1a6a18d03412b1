// Stand-in for the game's (Minecraft 1.20.1) random source.
package net.minecraft.util;

import java.util.Random;

@FunctionalInterface
public interface RandomSource {
    /** A number from 0 up to, not including, bound. */
    int m_188503_(int bound);

    static RandomSource m_216327_() {
        return new Random()::nextInt;
    }

    static RandomSource m_216335_(long seed) {
        return new Random(seed)::nextInt;
    }
}
