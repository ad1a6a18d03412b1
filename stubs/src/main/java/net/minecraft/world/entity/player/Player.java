// Stand-in for the game's (Minecraft 1.20.1) player.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerXpEvent;

public abstract class Player extends LivingEntity {
    public int f_36078_;
    private Component actionBarMessage = CommonComponents.f_237098_;

    protected Player(EntityType<? extends Player> type, Level level) {
        super(type, level);
    }

    /** The stand-in keeps the last action-bar message; chat messages go nowhere. */
    public void m_5661_(Component message, boolean actionBar) {
        if (actionBar) {
            actionBarMessage = message;
        }
    }

    public Component getActionBarMessage() {
        return actionBarMessage;
    }

    /** As the game does: Forge's LevelChange event comes first and may change or cancel the levels. */
    public void giveExperienceLevels(int levels) {
        PlayerXpEvent.LevelChange event = new PlayerXpEvent.LevelChange(this, levels);
        if (!MinecraftForge.EVENT_BUS.post(event)) {
            f_36078_ = Math.max(0, f_36078_ + event.getLevels());
        }
    }
}
