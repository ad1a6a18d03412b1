/*
 * Declares the Forge config spec for the mod's loot, heart and HUD options, and mirrors each value
 * into plain static fields that the rest of the program reads. bake copies and normalises the spec
 * values into those fields. It runs when Forge fires a config event for this spec, and at the end
 * of applyAndSave, which writes new values from code, saves the file and bakes again. During
 * baking, lists are trimmed, lower-cased or parsed into ResourceLocation sets, heart counts are
 * capped and ordered, and the level ramp text becomes an int array. Validators given to the spec
 * screen each list entry as well.
 */
package sybeza.morehealth.config;

import sybeza.morehealth.MoreHealthMod;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber(modid = "morehealth", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class MoreHealthConfig {
    /**
     * Every define must run before SPEC is built; static initialisation follows field order, so
     * any new option has to be declared above SPEC.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    /**
     * Upper bound for both heart settings, enforced by the spec ranges, by bake and by
     * applyAndSave.
     */
    public static final int ABSOLUTE_MAX_HEARTS = 100;

    /**
     * The spec limits each multiplier to 0 to 100, and applyAndSave clamps to the same range
     * before setting.
     */
    public static final ForgeConfigSpec.DoubleValue HEART_SHARD_CHEST_MULTIPLIER = BUILDER
            .comment(
                    "Multiplier for heart shard chest loot. Change before generating a world when possible;",
                    "only newly generated chests are affected.")
            .defineInRange("heartShardChestMultiplier", 1.0, 0.0, 100.0);

    public static final ForgeConfigSpec.DoubleValue HEART_CONTAINER_CHEST_MULTIPLIER = BUILDER
            .comment(
                    "Multiplier for heart container chest loot. Change before generating a world when possible;",
                    "only newly generated chests are affected.")
            .defineInRange("heartContainerChestMultiplier", 1.0, 0.0, 100.0);

    public static final ForgeConfigSpec.DoubleValue EMPTY_HEART_CONTAINER_CHEST_MULTIPLIER = BUILDER
            .comment(
                    "Multiplier for empty heart container chest loot (shipwrecks, ruined portals, ocean ruins,",
                    "and configured mod structures). Change before generating a world when possible.")
            .defineInRange("emptyHeartContainerChestMultiplier", 1.0, 0.0, 100.0);

    /**
     * The validator is applied to each list element.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> EXTRA_STRUCTURE_MOD_IDS = BUILDER
            .comment(
                    "Mod IDs / namespaces whose chest loot tables should also receive heart shards,",
                    "heart containers, and empty heart containers.",
                    "Example: [\"dungeons_arise\", \"betterfortresses\"]")
            .defineListAllowEmpty("extraStructureModIds", List.of(), MoreHealthConfig::isValidModId);

    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> STRUCTURE_BLACKLIST = BUILDER
            .comment(
                    "Loot table IDs that should never receive More Health chest loot.",
                    "Works for vanilla and modded tables. Use full IDs like minecraft:chests/desert_pyramid",
                    "or dungeons_arise:chests/mining_system.")
            .defineListAllowEmpty("structureBlacklist", List.of(), MoreHealthConfig::isValidLootTableId);

    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> HEART_KILL_MOBS = BUILDER
            .comment(
                    "Entity IDs that permanently grant +1 heart when killed by a player.",
                    "Vanilla example: [\"minecraft:zombie\", \"minecraft:skeleton\"]",
                    "Modded example (Mutant Monsters mutant zombie): [\"mutantmonsters:mutant_zombie\"]",
                    "Leave empty to disable.")
            .defineListAllowEmpty("heartKillMobs", List.of(), MoreHealthConfig::isValidEntityId);

    public static final ForgeConfigSpec.IntValue STARTING_HEARTS = BUILDER
            .comment("Hearts you start with in all worlds. Default 10, absolute max 100.")
            .defineInRange("startingHearts", 10, 1, ABSOLUTE_MAX_HEARTS);

    public static final ForgeConfigSpec.IntValue MAX_HEARTS = BUILDER
            .comment("Cap amount of hearts from leveling and containers. Default 30, absolute max 100.")
            .defineInRange("maxHearts", 30, 1, ABSOLUTE_MAX_HEARTS);

    /**
     * No validator is attached, so a malformed ramp is only caught in bake, which then falls back
     * to the default.
     */
    public static final ForgeConfigSpec.ConfigValue<String> LEVEL_RAMP = BUILDER
            .comment("XP levels that grant an extra heart (comma-separated).")
            .define("levelRamp", "1,4,10,15,20,25,30,34,38,42,46,50,53,56,59,62,64,66,68,70");

    public static final ForgeConfigSpec.BooleanValue HEART_CONTAINERS_AND_PIECES = BUILDER
            .comment("Enable heart containers, empty heart containers, and heart shards. Default true.")
            .define("heartContainersAndPieces", true);

    public static final ForgeConfigSpec.BooleanValue RPG_MODE = BUILDER
            .comment("Enable RPG mode (gain hearts from leveling). Default true.")
            .define("rpgMode", true);

    public static final ForgeConfigSpec.BooleanValue HARDCORE_MODE = BUILDER
            .comment("After death, restart at your starting hearts value.")
            .define("hardcoreMode", false);

    public static final ForgeConfigSpec.BooleanValue MORE_HEALTH_HUD = BUILDER
            .comment(
                    "Customize the HUD so heart rows are possible and armor sits above food.",
                    "Set false (with minimalHud false) if conflicting with another HUD mod.")
            .define("moreHealthHud", true);

    public static final ForgeConfigSpec.BooleanValue MINIMAL_HUD = BUILDER
            .comment(
                    "Show heart info in one row with a row number beside it.",
                    "Row 1 = hearts 1-10, row 2 = 11-20, and so on.")
            .define("minimalHud", false);

    public static final ForgeConfigSpec SPEC = BUILDER.build();

    /**
     * Baked copies. Their initial values match the spec defaults and stay in effect until the
     * first bake.
     */
    public static double heartShardChestMultiplier = 1.0;
    public static double heartContainerChestMultiplier = 1.0;
    public static double emptyHeartContainerChestMultiplier = 1.0;

    public static Set<String> extraStructureModIds = Set.of();
    public static Set<ResourceLocation> structureBlacklist = Set.of();
    public static Set<ResourceLocation> heartKillMobs = Set.of();

    public static int startingHearts = 10;
    public static int maxHearts = 30;
    /**
     * Holds the single entry -1 after a bake with RPG mode off.
     */
    public static int[] levelRampInt = defaultRamp();

    public static boolean heartContainersAndPieces = true;
    public static boolean rpgMode = true;
    public static boolean hardcoreMode = false;
    public static boolean renderCustomGui = true;
    public static boolean minimalisticGui = false;

    private MoreHealthConfig() {}

    /**
     * Must match defaultLevelRampString and the LEVEL_RAMP default, or the fallback and the stored
     * default would differ.
     */
    private static int[] defaultRamp() {
        return new int[] {1, 4, 10, 15, 20, 25, 30, 34, 38, 42, 46, 50, 53, 56, 59, 62, 64, 66, 68, 70};
    }

    public static String defaultLevelRampString() {
        return "1,4,10,15,20,25,30,34,38,42,46,50,53,56,59,62,64,66,68,70";
    }

    /**
     * Fields are reassigned one at a time, so a reader running during a bake can see a mix of old
     * and new values.
     */
    public static void bake() {
        heartShardChestMultiplier = HEART_SHARD_CHEST_MULTIPLIER.get();
        heartContainerChestMultiplier = HEART_CONTAINER_CHEST_MULTIPLIER.get();
        emptyHeartContainerChestMultiplier = EMPTY_HEART_CONTAINER_CHEST_MULTIPLIER.get();

        // Ids are trimmed and lower-cased so isExtraStructureMod matches any casing, and
        // duplicates collapse in the set.
        Set<String> mods = new HashSet<>();
        for (String id : EXTRA_STRUCTURE_MOD_IDS.get()) {
            if (id != null && !id.isBlank()) {
                mods.add(id.trim().toLowerCase(Locale.ROOT));
            }
        }
        // A fresh unmodifiable set replaces the old one in a single assignment rather than being
        // changed in place.
        extraStructureModIds = Collections.unmodifiableSet(mods);

        Set<ResourceLocation> blacklist = new HashSet<>();
        for (String id : STRUCTURE_BLACKLIST.get()) {
            if (id != null && !id.isBlank()) {
                // A null result is treated as an unparsable id: it is logged and skipped, and
                // baking continues.
                ResourceLocation location = ResourceLocation.m_135820_(id.trim());
                if (location != null) {
                    blacklist.add(location);
                } else {
                    MoreHealthMod.LOGGER.warn("Invalid structure blacklist entry: {}", id);
                }
            }
        }
        structureBlacklist = Collections.unmodifiableSet(blacklist);

        Set<ResourceLocation> killMobs = new HashSet<>();
        for (String id : HEART_KILL_MOBS.get()) {
            if (id != null && !id.isBlank()) {
                ResourceLocation location = ResourceLocation.m_135820_(id.trim());
                if (location != null) {
                    killMobs.add(location);
                } else {
                    MoreHealthMod.LOGGER.warn("Invalid heart kill mob entry: {}", id);
                }
            }
        }
        heartKillMobs = Collections.unmodifiableSet(killMobs);

        // Starting hearts are capped at 100 and then at maxHearts, so 40 starting with 30 max
        // bakes to 30.
        startingHearts = Math.min(ABSOLUTE_MAX_HEARTS, STARTING_HEARTS.get());
        maxHearts = Math.min(ABSOLUTE_MAX_HEARTS, MAX_HEARTS.get());
        if (startingHearts > maxHearts) {
            startingHearts = maxHearts;
        }

        heartContainersAndPieces = HEART_CONTAINERS_AND_PIECES.get();
        rpgMode = RPG_MODE.get();
        hardcoreMode = HARDCORE_MODE.get();
        renderCustomGui = MORE_HEALTH_HUD.get();
        minimalisticGui = MINIMAL_HUD.get();
        // Minimal mode forces renderCustomGui on, so minimalHud true with moreHealthHud false
        // still counts as the custom HUD being active.
        if (minimalisticGui) {
            renderCustomGui = true;
        }

        // With RPG mode off the ramp text is never parsed, so even a malformed ramp produces no
        // error.
        if (!rpgMode) {
            levelRampInt = new int[] {-1};
        } else {
            // Any parse failure is logged and replaced by the default ramp, so bake always
            // finishes with a usable array.
            try {
                levelRampInt = parseRamp(LEVEL_RAMP.get());
            } catch (Exception e) {
                MoreHealthMod.LOGGER.error("Invalid level ramp in config. Make sure there is no extra ','.");
                levelRampInt = defaultRamp();
            }
        }
    }

    public static boolean isExtraStructureMod(String namespace) {
        // The namespace is lower-cased to match the normalised set; a null namespace throws.
        return extraStructureModIds.contains(namespace.toLowerCase(Locale.ROOT));
    }

    public static boolean isLootTableBlacklisted(ResourceLocation tableId) {
        return structureBlacklist.contains(tableId);
    }

    public static boolean grantsHeartOnKill(ResourceLocation entityId) {
        return heartKillMobs.contains(entityId);
    }

    /**
     * Returns true only when every comma part parses as an int: "1, 4,10" passes because parts are
     * trimmed, while "" and "1,,4" fail.
     */
    public static boolean isValidLevelRamp(String ramp) {
        try {
            parseRamp(ramp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static String joinList(Iterable<String> values) {
        return String.join(",", values);
    }

    /**
     * Blank parts are dropped, so " a, ,b" becomes [a, b]; null or blank input gives an empty
     * immutable list.
     */
    public static List<String> parseCommaList(String raw) {
        if (raw == null || raw.isBlank()) {
            return List.of();
        }
        List<String> out = new ArrayList<>();
        for (String part : raw.split(",")) {
            String trimmed = part.trim();
            if (!trimmed.isEmpty()) {
                out.add(trimmed);
            }
        }
        return out;
    }

    /**
     * Sets every spec value, saves the file, then bakes, so the static fields reflect what was
     * just written.
     */
    public static void applyAndSave(
            double shardMultiplier,
            double containerMultiplier,
            double emptyMultiplier,
            String extraModsCsv,
            String blacklistCsv,
            String heartKillMobsCsv,
            int startHearts,
            int maxHeartsValue,
            String levelRamp,
            boolean heartItems,
            boolean rpg,
            boolean hardcore,
            boolean moreHealthHud,
            boolean minimalHud) {
        HEART_SHARD_CHEST_MULTIPLIER.set(clamp(shardMultiplier, 0.0, 100.0));
        HEART_CONTAINER_CHEST_MULTIPLIER.set(clamp(containerMultiplier, 0.0, 100.0));
        EMPTY_HEART_CONTAINER_CHEST_MULTIPLIER.set(clamp(emptyMultiplier, 0.0, 100.0));

        EXTRA_STRUCTURE_MOD_IDS.set(parseCommaList(extraModsCsv));
        STRUCTURE_BLACKLIST.set(parseCommaList(blacklistCsv));
        HEART_KILL_MOBS.set(parseCommaList(heartKillMobsCsv));

        STARTING_HEARTS.set(clamp(startHearts, 1, ABSOLUTE_MAX_HEARTS));
        MAX_HEARTS.set(clamp(maxHeartsValue, 1, ABSOLUTE_MAX_HEARTS));
        // A blank ramp is stored as the default text, but a malformed non-blank one is stored as
        // given and bake falls back for it.
        LEVEL_RAMP.set(levelRamp != null && !levelRamp.isBlank() ? levelRamp.trim() : defaultLevelRampString());

        HEART_CONTAINERS_AND_PIECES.set(heartItems);
        RPG_MODE.set(rpg);
        HARDCORE_MODE.set(hardcore);
        MORE_HEALTH_HUD.set(moreHealthHud);
        MINIMAL_HUD.set(minimalHud);

        SPEC.save();
        bake();
    }

    private static boolean isValidModId(final Object value) {
        // Checks the trimmed, lower-cased form, so "Dungeons_Arise " passes; bake applies the same
        // normalisation before storing it.
        if (value instanceof String id && !id.isBlank()) {
            String trimmed = id.trim().toLowerCase(Locale.ROOT);
            return trimmed.matches("[a-z0-9_.-]+");
        }
        return false;
    }

    private static boolean isValidLootTableId(final Object value) {
        if (value instanceof String id && !id.isBlank()) {
            // Accepts any id whose parse gives a non-null location after trimming.
            return ResourceLocation.m_135820_(id.trim()) != null;
        }
        return false;
    }

    private static boolean isValidEntityId(final Object value) {
        if (value instanceof String id && !id.isBlank()) {
            return ResourceLocation.m_135820_(id.trim()) != null;
        }
        return false;
    }

    private static int clamp(int value, int min, int max) {
        // Bounds are applied max over min, so the result always lies in [min, max] when min <=
        // max.
        return Math.max(min, Math.min(max, value));
    }

    private static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Keeps the numbers in the given order and checks neither sorting nor range; a non-number part
     * throws NumberFormatException, which callers catch.
     */
    private static int[] parseRamp(String ramp) {
        // The -1 limit keeps trailing empty parts, so "1,4," fails like "1,,4".
        String[] parts = ramp.split(",", -1);
        int[] values = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            values[i] = Integer.parseInt(parts[i].trim());
        }
        return values;
    }

    @SubscribeEvent
    static void onLoad(final ModConfigEvent event) {
        // The event is handled only for this spec; events for other configs are ignored.
        if (event.getConfig().getSpec() == SPEC) {
            bake();
        }
    }
}
