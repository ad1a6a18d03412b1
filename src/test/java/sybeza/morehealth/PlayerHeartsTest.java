/*
 * Runs the heart flow end to end through the loaded mod: registration, first join, the XP level
 * ramp, using heart containers, kills of configured mobs, boss drops, death, and the hardcore
 * reset. Each test starts from the default config and a new survival world. Tests check max health
 * and health through assertHealth, and read the action-bar message a player last received. The
 * default config gives 10 starting hearts, so a first join gives 20 max health.
 */
package sybeza.morehealth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import sybeza.morehealth.config.MoreHealthConfig;
import sybeza.morehealth.item.HeartContainerItem;
import sybeza.morehealth.item.ModItems;
import sybeza.morehealth.loot.ModLootModifiers;

import java.io.IOException;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PlayerHeartsTest {
    @BeforeEach
    void reset() throws IOException {
        Game.reset();
    }

    /**
     * Compares as floats, with messages telling the two values apart on failure.
     */
    private static void assertHealth(float maxHealth, float health, ServerPlayer player) {
        assertEquals(maxHealth, player.m_21233_(), "max health");
        assertEquals(health, player.m_21223_(), "health");
    }

    @Test
    void loadingRegistersTheItemsTheLootSerializerAndThePlayerHandler() {
        assertInstanceOf(HeartContainerItem.class, ForgeRegistries.ITEMS.getValue(new ResourceLocation("morehealth:heart_container")));
        assertSame(ModItems.HEART_SHARD.get(), ForgeRegistries.ITEMS.getValue(new ResourceLocation("morehealth:heart_shard")));
        assertSame(ModItems.EMPTY_HEART_CONTAINER.get(),
                ForgeRegistries.ITEMS.getValue(new ResourceLocation("morehealth:empty_heart_container")));
        assertSame(ModLootModifiers.STRUCTURE_HEART_LOOT.get(), ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS
                .getValue(new ResourceLocation("morehealth:structure_heart_loot")));
        assertNotNull(MoreHealthMod.playerHandler);
    }

    /**
     * 12 starting hearts are 24 half-hearts, and a first join also fills health to that max.
     */
    @Test
    void aFirstJoinGivesTheStartingHeartsAtFullHealth() {
        MoreHealthConfig.STARTING_HEARTS.set(12);
        MoreHealthConfig.bake();
        assertHealth(24.0F, 24.0F, Game.join());
    }

    @Test
    void rampLevelsGiveHeartsUpToMaxHeartsAndNoneWithRpgModeOff() {
        // The default ramp starts at 1 and 4, so going from level 0 to level 4 passes two ramp
        // levels: 20 + 2 + 2 = 24.
        ServerPlayer player = Game.join();
        player.giveExperienceLevels(4);
        assertHealth(24.0F, 24.0F, player);
        assertEquals("Your life increased!", player.getActionBarMessage().getString());
        // From level 4 to 10 only the ramp level 10 is passed.
        player.giveExperienceLevels(6);
        assertHealth(26.0F, 26.0F, player);
        // With a cap of 14 hearts (28), going from level 10 to level 30 passes ramps 15, 20, 25
        // and 30. Only the first fits: 26 + 2 = 28, and the next would reach 30.
        MoreHealthConfig.MAX_HEARTS.set(14);
        MoreHealthConfig.bake();
        player.giveExperienceLevels(20);
        assertHealth(28.0F, 28.0F, player);

        // With RPG mode off, even 70 levels grant nothing.
        MoreHealthConfig.RPG_MODE.set(false);
        MoreHealthConfig.bake();
        ServerPlayer other = Game.join();
        other.giveExperienceLevels(70);
        assertHealth(20.0F, 20.0F, other);
    }

    @Test
    void aHeartContainerRaisesMaxHealthUntilTheCapAndStaysWhenHeartItemsAreOff() {
        // Only the base gains the heart, so a temporary bonus of two hearts ends as it began.
        ServerPlayer boosted = Game.join();
        boosted.m_21051_(Attributes.f_22276_).addModifier(4.0D);
        boosted.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.HEART_CONTAINER.get()));
        boosted.useItem(InteractionHand.MAIN_HAND);
        assertEquals(22.0D, boosted.m_21051_(Attributes.f_22276_).m_22115_());

        // A cap of 11 hearts is 22 half-hearts, so the first of the two containers raises 20 to 22
        // and is used up.
        MoreHealthConfig.MAX_HEARTS.set(11);
        MoreHealthConfig.bake();
        ServerPlayer player = Game.join();
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.HEART_CONTAINER.get(), 2));
        player.useItem(InteractionHand.MAIN_HAND);
        assertHealth(22.0F, 22.0F, player);
        assertEquals("1 morehealth:heart_container", player.m_21120_(InteractionHand.MAIN_HAND).toString());
        assertEquals("Your life increased!", player.getActionBarMessage().getString());
        // At the cap it only heals, and is still used up.
        player.m_21153_(5.0F);
        player.useItem(InteractionHand.MAIN_HAND);
        assertHealth(22.0F, 22.0F, player);
        assertEquals("empty", player.m_21120_(InteractionHand.MAIN_HAND).toString());
        assertEquals("Your life is replenished", player.getActionBarMessage().getString());

        // With heart items off, use changes neither the health nor the stack, and only shows the
        // disabled message.
        MoreHealthConfig.HEART_CONTAINERS_AND_PIECES.set(false);
        MoreHealthConfig.bake();
        ServerPlayer other = Game.join();
        other.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.HEART_CONTAINER.get()));
        other.useItem(InteractionHand.MAIN_HAND);
        assertHealth(20.0F, 20.0F, other);
        assertEquals("1 morehealth:heart_container", other.m_21120_(InteractionHand.MAIN_HAND).toString());
        assertEquals("Heart items are disabled", other.getActionBarMessage().getString());
    }

    @Test
    void onlyAPlayersKillOfAConfiguredMobGivesAHeart() {
        // A heart needs both a configured mob and a player as the killer. The cow is not
        // configured, and the skeleton's kill does not count.
        MoreHealthConfig.HEART_KILL_MOBS.set(List.of("minecraft:zombie"));
        MoreHealthConfig.bake();
        ServerPlayer player = Game.join();
        EntityType.ZOMBIE.create(Game.level).die(new DamageSource(player));
        assertHealth(22.0F, 22.0F, player);
        EntityType.COW.create(Game.level).die(new DamageSource(player));
        EntityType.ZOMBIE.create(Game.level).die(new DamageSource(EntityType.SKELETON.create(Game.level)));
        assertHealth(22.0F, 22.0F, player);
        // With a +4 modifier on top, the kill still raises only the base: 22 becomes 24.
        player.m_21051_(Attributes.f_22276_).addModifier(4.0D);
        EntityType.ZOMBIE.create(Game.level).die(new DamageSource(player));
        assertEquals(24.0D, player.m_21051_(Attributes.f_22276_).m_22115_());
    }

    @Test
    void theEnderDragonAndTheWitherEachDropOneHeartContainer() {
        ServerPlayer player = Game.join();
        EntityType.ENDER_DRAGON.create(Game.level).die(new DamageSource(player));
        EntityType.WITHER.create(Game.level).die(new DamageSource(player));
        // The zombie is not a configured heart mob here, so only the two bosses add to the dropped
        // items.
        EntityType.ZOMBIE.create(Game.level).die(new DamageSource(player));
        assertEquals("[1 morehealth:heart_container, 1 morehealth:heart_container]", Game.level.getDroppedItems().toString());
    }

    @Test
    void deathKeepsTheHeartsAndHardcoreModeResetsThem() {
        ServerPlayer player = Game.join();
        // Level 1 is the first ramp level, so the player has 22 max health before dying.
        player.giveExperienceLevels(1);
        player.die(new DamageSource(EntityType.ZOMBIE.create(Game.level)));
        // Outside hardcore mode the gained heart survives death, and respawn fills health to the
        // new max.
        player = PlayerList.respawn(player);
        assertHealth(22.0F, 22.0F, player);
        // The record goes with the player's data, so a new session finds it.
        PlayerList.remove(player);
        // The attribute is reset to 20, so only the saved record can bring back 22. Health stays
        // at 20 because this is not a first join.
        player.m_21051_(Attributes.f_22276_).m_22100_(20.0D);
        player.m_21153_(20.0F);
        PlayerList.placeNewPlayer(player);
        assertHealth(22.0F, 20.0F, player);

        MoreHealthConfig.HARDCORE_MODE.set(true);
        MoreHealthConfig.bake();
        player.die(new DamageSource(EntityType.ZOMBIE.create(Game.level)));
        assertHealth(20.0F, 20.0F, PlayerList.respawn(player));
    }
}
