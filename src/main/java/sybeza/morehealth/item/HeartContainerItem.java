/*
 * Defines a heart container item that stacks to one. When the level's f_46443_ flag is clear and
 * heartContainersAndPieces is enabled, using it consumes one and raises currentMaxHealth by 2.0 up
 * to maxHearts * 2, then refills health either way. The same rule and PlayerHealthHandler.add call
 * are used by the mob-kill reward. When the config disables the item, nothing is consumed and a
 * cant_use message is shown.
 */
package sybeza.morehealth.item;

import sybeza.morehealth.config.MoreHealthConfig;
import sybeza.morehealth.player.PlayerHealthHandler;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class HeartContainerItem extends Item {
    public HeartContainerItem() {
        super(new Properties().m_41487_(1));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // With f_46443_ set, the stack is returned through m_19090_ unchanged; the config check
        // and consumption run only when the flag is clear.
        if (level.f_46443_) {
            return InteractionResultHolder.m_19090_(stack);
        }

        if (!MoreHealthConfig.heartContainersAndPieces) {
            player.m_5661_(
                    Component.m_237115_("morehealth.message.cant_use"),
                    true
            );
        } else {
            // The item is consumed before the cap check, so using it at the cap still costs one
            // container and only refills health.
            stack.m_41774_(1);

            double currentMaxHealth = player.m_21051_(Attributes.f_22276_).m_22115_();

            // Example: with maxHearts 10 the cap is 20; from 20.0 the sum 22.0 is over it, so the
            // replenished message is shown, while from 18.0 the sum 20.0 is allowed and written.
            if (currentMaxHealth + 2.0D > MoreHealthConfig.maxHearts * 2) {
                player.m_5661_(
                        Component.m_237115_("morehealth.message.life_replenished"),
                        true
                );
            } else {
                player.m_21051_(Attributes.f_22276_).m_22100_(currentMaxHealth + 2.0D);

                player.m_5661_(
                        Component.m_237115_("morehealth.message.life_increased"),
                        true
                );

                PlayerHealthHandler.add(2);
            }

            player.m_21153_(player.m_21233_());

            return InteractionResultHolder.m_19096_(stack);
        }

        // Reached only when the config disables the item; the unconsumed stack is returned through
        // m_19100_.
        return InteractionResultHolder.m_19100_(stack);
    }
}
