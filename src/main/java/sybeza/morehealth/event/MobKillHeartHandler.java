/*
 * Rewards a ServerPlayer who kills an entity whose registry id the config lists for heart drops.
 * Below the cap, the currentMaxHealth attribute is raised by 2.0, the same 2 is passed to
 * PlayerHealthHandler.add, and health is then set to m_21233_(). At the cap, only the health
 * refill happens. A life_increased or life_replenished message is sent either way.
 */
package sybeza.morehealth.event;

import sybeza.morehealth.config.MoreHealthConfig;
import sybeza.morehealth.player.PlayerHealthHandler;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "morehealth")
public final class MobKillHeartHandler {
    private MobKillHeartHandler() {
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        LivingEntity dead = event.getEntity();

        if (dead.m_9236_().f_46443_) {
            return;
        }

        // An empty kill list means no mob can grant hearts, so every death returns here before the
        // source and registry lookups.
        if (MoreHealthConfig.heartKillMobs.isEmpty()) {
            return;
        }

        Entity source = event.getSource().m_7639_();

        if (!(source instanceof ServerPlayer player)) {
            return;
        }

        ResourceLocation deadId = ForgeRegistries.ENTITY_TYPES.getKey(dead.m_6095_());

        if (deadId == null || !MoreHealthConfig.grantsHeartOnKill(deadId)) {
            return;
        }

        double currentMaxHealth = player.m_21051_(Attributes.f_22276_).m_22115_();

        // The cap is maxHearts * 2, in the same units as currentMaxHealth. Example: with maxHearts
        // 20 the cap is 40; from 39.0 the sum 41.0 exceeds it, so only health is refilled, while
        // from 38.0 the sum 40.0 is allowed and becomes the new value.
        if (currentMaxHealth + 2.0D > MoreHealthConfig.maxHearts * 2) {
            player.m_5661_(
                    Component.m_237115_("morehealth.message.life_replenished"),
                    true
            );

            player.m_21153_(player.m_21233_());
            return;
        }

        if (player.m_21051_(Attributes.f_22276_) != null) {
            player.m_21051_(Attributes.f_22276_).m_22100_(currentMaxHealth + 2.0D);
        }

        // The amount reported to PlayerHealthHandler.add matches the 2.0 written to the attribute
        // just above, and the health refill runs after that write.
        PlayerHealthHandler.add(2);
        player.m_21153_(player.m_21233_());

        player.m_5661_(
                Component.m_237115_("morehealth.message.life_increased"),
                true
        );
    }
}
