// Stand-in for the game's (Minecraft 1.20.1) cycle button, here for on/off values.
package net.minecraft.client.gui.components;

import java.util.function.Function;

import net.minecraft.network.chat.Component;

public class CycleButton<T> extends AbstractButton {
    private final OnValueChange<T> onValueChange;
    private boolean value;

    private CycleButton(int x, int y, int width, Component label, boolean value, Function<T, Tooltip> tooltip,
            OnValueChange<T> onValueChange) {
        super(x, y, width, label);
        this.value = value;
        this.onValueChange = onValueChange;
        m_257544_(tooltip.apply(m_168883_()));
    }

    public static Builder<Boolean> m_168916_(boolean initial) {
        return new Builder<>(initial);
    }

    @SuppressWarnings("unchecked")
    public T m_168883_() {
        return (T) Boolean.valueOf(value);
    }

    /** "Label: ON", as the game shows it. */
    @Override
    public Component getMessage() {
        Component state = Component.m_237115_(value ? "options.on" : "options.off");
        Component label = super.getMessage();
        return () -> label.getString() + ": " + state.getString();
    }

    /** A click turns the value to the next one and tells the listener. */
    @Override
    public void m_5691_() {
        value = !value;
        onValueChange.onValueChange(this, m_168883_());
    }

    public interface OnValueChange<T> {
        void onValueChange(CycleButton<T> button, T value);
    }

    public static class Builder<T> {
        private final boolean initial;
        private Function<T, Tooltip> tooltip = value -> null;

        private Builder(boolean initial) {
            this.initial = initial;
        }

        /**
         * The tooltip function is ignored, so every button keeps the null default; the game's
         * builder stores it and shows a tooltip for each value.
         */
        public Builder<T> m_232498_(Function<T, Tooltip> tooltip) {
                return this;
        }

        public CycleButton<T> m_168936_(int x, int y, int width, int height, Component label,
                OnValueChange<T> onValueChange) {
            return new CycleButton<>(x, y, width, label, initial, tooltip, onValueChange);
        }
    }
}
