/*
 * Maps vanilla chest loot table ids to a LootProfile that tells the loot modifier which heart
 * items each table may receive. It also supplies a name-based test for chest-like tables from
 * other mods. The map is filled once in the static initializer and then only read, through
 * vanillaProfile and vanillaTables.
 */
package sybeza.morehealth.loot;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public final class StructureLootRules {
    /**
     * Every key is built by put in the minecraft namespace, so a lookup with any other namespace
     * returns null.
     */
    private static final Map<ResourceLocation, LootProfile> VANILLA = new HashMap<>();

    static {
        put("chests/simple_dungeon", LootProfile.SHARDS);

        put("chests/stronghold_library", LootProfile.SHARDS);
        put("chests/stronghold_corridor", LootProfile.SHARDS);
        put("chests/stronghold_crossing", LootProfile.SHARDS);
        put("chests/bastion_other", LootProfile.SHARDS);
        put("chests/bastion_bridge", LootProfile.SHARDS);
        put("chests/bastion_hoglin_stable", LootProfile.SHARDS);

        put("chests/bastion_treasure", LootProfile.SHARDS_AND_CONTAINERS);
        put("chests/nether_bridge", LootProfile.SHARDS);
        put("chests/end_city_treasure", LootProfile.SHARDS_AND_CONTAINERS);
        put("chests/ancient_city", LootProfile.SHARDS_AND_CONTAINERS);
        put("chests/ancient_city_ice_box", LootProfile.SHARDS_AND_CONTAINERS);

        // Shipwreck, ruined portal and underwater ruin tables receive only empty heart containers.
        put("chests/shipwreck_treasure", LootProfile.EMPTY);
        put("chests/shipwreck_supply", LootProfile.EMPTY);
        put("chests/shipwreck_map", LootProfile.EMPTY);
        put("chests/ruined_portal", LootProfile.EMPTY);
        put("chests/underwater_ruin_small", LootProfile.EMPTY);
        put("chests/underwater_ruin_big", LootProfile.EMPTY);

        put("chests/buried_treasure", LootProfile.CONTAINERS);
        put("chests/village/village_weaponsmith", LootProfile.CONTAINERS);
        put("chests/pillager_outpost", LootProfile.SHARDS);
    }

    private StructureLootRules() {
    }

    private static void put(String path, LootProfile profile) {
        VANILLA.put(new ResourceLocation("minecraft", path), profile);
    }

    /**
     * Returns null for unmapped tables, which StructureHeartLootModifier treats as the cue to try
     * the extra-mod fallback.
     */
    public static LootProfile vanillaProfile(ResourceLocation lootTableId) {
        return VANILLA.get(lootTableId);
    }

    /**
     * A read-only view over the map's keys that reflects the map rather than copying it.
     */
    public static Set<ResourceLocation> vanillaTables() {
        return Collections.unmodifiableSet(VANILLA.keySet());
    }

    public static boolean looksLikeChestLoot(ResourceLocation lootTableId) {
        String path = lootTableId.m_135815_();

        // Matching is on the id's m_135815_ text alone. For example, chests/tower or
        // loot/treasure_room matches, while entities/zombie does not.
        return path.contains("chest")
                || path.contains("chests")
                || path.contains("treasure");
    }

    /**
     * The three flags select shards, containers and empty containers; the five constants are the
     * combinations that the map and the fallback use.
     */
    public record LootProfile(boolean shards, boolean containers, boolean emptyContainers) {
        public static final LootProfile SHARDS = new LootProfile(true, false, false);
        public static final LootProfile CONTAINERS = new LootProfile(false, true, false);
        public static final LootProfile EMPTY = new LootProfile(false, false, true);
        public static final LootProfile SHARDS_AND_CONTAINERS = new LootProfile(true, true, false);
        public static final LootProfile ALL = new LootProfile(true, true, true);
    }
}
