package sybeza.morehealth.player;

import sybeza.morehealth.config.MoreHealthConfig;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerXpEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Sets the player's max health from the starting hearts plus a record of the half-hearts gained
 * since, on login and after death, and grants hearts for XP levels.
 */
public class PlayerHealthHandler {
    private static final String GAINED_KEY = "morehealth.gainedHealth";

    /**
     * Half-hearts gained beyond the starting hearts by the player in the game; it lives in the
     * player's persistent data between sessions.
     */
    private static int gained;

    /**
     * Records half-hearts just added to the max health attribute, so both must change together.
     */
    public static void add(int halfHearts) {
        gained += halfHearts;
    }

    @SubscribeEvent
    public void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        Player player = event.getEntity();

        // Like the other handlers, only the server changes health.
        if (player.m_9236_().f_46443_) {
            return;
        }

        CompoundTag data = player.getPersistentData();
        // A player who never joined has no record yet; the getter then gives 0.
        boolean firstJoin = !data.m_128441_(GAINED_KEY);
        // Read before applyMaxHealth, which builds the attribute from this record.
        gained = data.m_128451_(GAINED_KEY);
        applyMaxHealth(player);

        // Only a first join fills health to the new max; a returning player keeps the health the
        // game saved.
        if (firstJoin) {
            player.m_21153_(player.m_21233_());
        }
    }

    @SubscribeEvent
    public void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        Player player = event.getEntity();

        if (!player.m_9236_().f_46443_) {
            // Written on logout so the next login's read finds the hearts gained this session.
            player.getPersistentData().m_128405_(GAINED_KEY, gained);
        }
    }

    @SubscribeEvent
    public void onLevelChange(PlayerXpEvent.LevelChange event) {
        Player player = event.getEntity();

        if (player.m_9236_().f_46443_) {
            return;
        }

        // The event comes before the level changes, so every ramp level above the current level
        // and within the new one is passed now; losing levels passes none. The RPG-off ramp {-1}
        // is never above a level.
        int from = player.f_36078_;
        // From level 4 with 6 levels gained, to is 10, so ramp levels 5 to 10 count; with the
        // default ramp only 10 does.
        int to = from + event.getLevels();

        // Each ramp level passed grants its own heart: from 0, four levels pass 1 and 4, raising
        // 20 to 24.
        for (int rampLevel : MoreHealthConfig.levelRampInt) {
            if (rampLevel > from && rampLevel <= to) {
                grantHeart(player);
            }
        }
    }

    @SubscribeEvent
    public void onClone(PlayerEvent.Clone event) {
        Player player = event.getEntity();

        if (!event.isWasDeath() || player.m_9236_().f_46443_) {
            return;
        }

        // Hardcore mode drops everything gained, so the new player starts at the starting hearts.
        if (MoreHealthConfig.hardcoreMode) {
            gained = 0;
        }

        applyMaxHealth(player);
        // A respawn starts at full health under the rebuilt max.
        player.m_21153_(player.m_21233_());
    }

    private static void applyMaxHealth(Player player) {
        // With 10 starting hearts, a cap of 30 and 44 gained, this is min(60, 64) = 60.
        int maxHealth = Math.min(MoreHealthConfig.maxHearts * 2, MoreHealthConfig.startingHearts * 2 + gained);
        player.m_21051_(Attributes.f_22276_).m_22100_(maxHealth);
    }

    /**
     * The same heart a heart container gives; at the cap a level gives nothing.
     */
    private static void grantHeart(Player player) {
        double currentMaxHealth = player.m_21051_(Attributes.f_22276_).m_22115_();

        // A heart that would pass the cap is not given at all, not trimmed: at a cap of 11 hearts,
        // 22 + 2 > 22 gives nothing.
        if (currentMaxHealth + 2.0D > MoreHealthConfig.maxHearts * 2) {
            return;
        }

        player.m_21051_(Attributes.f_22276_).m_22100_(currentMaxHealth + 2.0D);
        // Recorded together with the attribute so the next rebuild keeps this heart.
        add(2);
        player.m_21153_(player.m_21233_());

        // true sends the message to the action bar instead of chat.
        player.m_5661_(
                Component.m_237115_("morehealth.message.life_increased"),
                true
        );
    }
}
