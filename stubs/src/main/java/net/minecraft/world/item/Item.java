// Stand-in for the game's (Minecraft 1.20.1) item.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Item {
    public Item(Properties properties) {
    }

    /** A plain item does nothing when used. */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19090_(player.m_21120_(hand));
    }

    public static class Properties {
        /** The stand-in keeps no stack limits. */
        public Properties m_41487_(int maxStackSize) {
            return this;
        }
    }
}
