// Stand-in for the game's (Minecraft 1.20.1) server-side player.
package net.minecraft.server.level;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    public ServerPlayer(Level level) {
        super(EntityType.PLAYER, level);
    }

    /** Uses the item in the hand as the game's server does; the hand then holds what the use gave back. */
    public void useItem(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (!stack.m_41619_()) {
            m_21008_(hand, stack.m_41720_().m_7203_(m_9236_(), this, hand).getObject());
        }
    }
}
