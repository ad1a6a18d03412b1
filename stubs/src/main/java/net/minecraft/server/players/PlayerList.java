// Stand-in for the game's (Minecraft 1.20.1) player list: joining, leaving and respawning.
package net.minecraft.server.players;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public final class PlayerList {
    private PlayerList() {
    }

    public static void placeNewPlayer(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    public static void remove(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
    }

    /** After a death the game makes a new player, at XP level 0 and default attributes. */
    public static ServerPlayer respawn(ServerPlayer dead) {
        ServerPlayer player = new ServerPlayer(dead.m_9236_());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, dead, true));
        return player;
    }
}
