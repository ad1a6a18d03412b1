// Stand-in for the game's (Minecraft 1.20.1) text component.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

@FunctionalInterface
public interface Component {
    /** The text as shown, translation keys resolved. */
    String getString();

    static Component m_237115_(String key) {
        return () -> Language.get(key);
    }

    static Component m_237113_(String text) {
        return () -> text;
    }
}
