/*
 * Listens for entity deaths on the Forge event bus and makes a dying Ender Dragon or Wither drop
 * one heart container item. This happens only when heartContainersAndPieces is enabled in the
 * config and the dying entity's level has its f_46443_ flag clear.
 */
package sybeza.morehealth.event;

import sybeza.morehealth.config.MoreHealthConfig;
import sybeza.morehealth.item.ModItems;

import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "morehealth")
public final class BossDropHandler {
    private BossDropHandler() {
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        if (event.getEntity().m_9236_().f_46443_) {
            return;
        }

        if (!MoreHealthConfig.heartContainersAndPieces) {
            return;
        }

        if (event.getEntity() instanceof EnderDragon || event.getEntity() instanceof WitherBoss) {
            // ItemStack(Item) holds a single item, so each boss death adds exactly one heart
            // container; 0.0F is passed as the second argument of m_5552_.
            event.getEntity().m_5552_(new ItemStack(ModItems.HEART_CONTAINER.get()), 0.0F);
        }
    }
}
