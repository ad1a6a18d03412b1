/*
 * Rolls the mod's single global loot modifier against named loot tables over many seeds and
 * compares the set of stacks it can add. The cases cover the vanilla chest profiles, extra mod
 * namespaces, the table blacklist, a multiplier weighted down to zero, and the heart-items switch.
 * Each test starts from the default config.
 */
package sybeza.morehealth;

import static org.junit.jupiter.api.Assertions.assertEquals;

import sybeza.morehealth.config.MoreHealthConfig;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.io.IOException;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.common.loot.LootModifierManager;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class StructureLootTest {
    /**
     * Shards appear in stacks of 1 to 3.
     */
    private static final Set<String> SHARDS = Set.of("1 morehealth:heart_shard", "2 morehealth:heart_shard",
            "3 morehealth:heart_shard");

    @BeforeEach
    void reset() throws IOException {
        Game.reset();
    }

    /** Every stack that the loaded loot modifiers add to the table's chests over 400 seeds. */
    private static Set<String> added(String table) {
        // The TreeSet merges repeats across seeds, so the result shows which stacks appeared at
        // least once in 400 rolls, not how often.
        Set<String> added = new TreeSet<>();
        for (long seed = 0; seed < 400; seed++) {
            // Each roll starts from an empty list, so everything returned was added by the
            // modifiers.
            LootModifierManager.modifyLoot(new ObjectArrayList<>(),
                    new LootContext(new ResourceLocation(table), RandomSource.m_216335_(seed)))
                    .forEach(stack -> added.add(stack.toString()));
        }
        return added;
    }

    private static Set<String> with(Set<String> items, String... more) {
        Set<String> all = new TreeSet<>(items);
        all.addAll(List.of(more));
        return all;
    }

    @Test
    void aVanillaChestGetsTheItemsOfItsProfile() {
        // Exactly one loot modifier is loaded, so every stack below comes from it.
        assertEquals(1, LootModifierManager.getAllLootMods().size());
        assertEquals(SHARDS, added("minecraft:chests/simple_dungeon"));
        assertEquals(Set.of("1 morehealth:heart_container"), added("minecraft:chests/buried_treasure"));
        assertEquals(Set.of("1 morehealth:empty_heart_container"), added("minecraft:chests/shipwreck_supply"));
        assertEquals(with(SHARDS, "1 morehealth:heart_container"), added("minecraft:chests/end_city_treasure"));
    }

    @Test
    void aConfiguredModGetsEveryItemButOnlyInChestLikeTables() {
        // The configured id is capitalised, yet it matches the lower-case dungeons_arise namespace
        // after baking.
        MoreHealthConfig.EXTRA_STRUCTURE_MOD_IDS.set(List.of("Dungeons_Arise"));
        MoreHealthConfig.bake();
        Set<String> all = with(SHARDS, "1 morehealth:heart_container", "1 morehealth:empty_heart_container");
        assertEquals(all, added("dungeons_arise:chests/tower"));
        assertEquals(all, added("dungeons_arise:lost_treasure"));
        // Inside the configured namespace, a table named lost_treasure counts as chest-like but
        // entities/golem does not. A namespace that is not configured gets nothing.
        assertEquals(Set.of(), added("dungeons_arise:entities/golem"));
        assertEquals(Set.of(), added("othermod:chests/tower"));
    }

    @Test
    void nothingIsAddedWhenTurnedOffBlacklistedUnknownOrWeightedToZero() {
        // With the default config, this vanilla chest gets nothing.
        assertEquals(Set.of(), added("minecraft:chests/desert_pyramid"));

        MoreHealthConfig.STRUCTURE_BLACKLIST.set(List.of("minecraft:chests/shipwreck_supply"));
        // 8 * 0.1 truncates to weight 0.
        MoreHealthConfig.HEART_SHARD_CHEST_MULTIPLIER.set(0.1);
        MoreHealthConfig.bake();
        // The blacklist empties a table that got the empty container by default. end_city_treasure
        // keeps its container but loses its shards to the zero weight.
        assertEquals(Set.of(), added("minecraft:chests/shipwreck_supply"));
        assertEquals(Set.of("1 morehealth:heart_container"), added("minecraft:chests/end_city_treasure"));

        MoreHealthConfig.HEART_CONTAINERS_AND_PIECES.set(false);
        MoreHealthConfig.bake();
        // With heart items off, even buried_treasure, which otherwise always gives a container,
        // gets nothing.
        assertEquals(Set.of(), added("minecraft:chests/buried_treasure"));
    }
}
