/*
 * Adds heart shards, heart containers and empty heart containers to generated chest loot. doApply
 * first returns the loot untouched when the feature is off, or when the table id is missing or
 * blacklisted. It then takes a LootProfile from StructureLootRules, falling back to the ALL
 * profile for chest-like tables from configured extra mods. For each item type the profile
 * enables, tryAdd makes one roll against a base weight scaled by a config multiplier, and the
 * fallback uses slightly lower base weights.
 */
package sybeza.morehealth.loot;

import sybeza.morehealth.config.MoreHealthConfig;
import sybeza.morehealth.item.ModItems;

import com.google.common.base.Suppliers;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;

public class StructureHeartLootModifier extends LootModifier {
    /**
     * Memoized so the codec is built once, and the same instance is returned by codec() and handed
     * to the registry.
     */
    public static final Supplier<Codec<StructureHeartLootModifier>> CODEC = Suppliers.memoize(() ->
            RecordCodecBuilder.create(inst -> codecStart(inst)
                    .apply(inst, StructureHeartLootModifier::new))
    );

    /**
     * Fixed weight of the no-drop outcome in every roll; each item's weight is measured against
     * this alone, not against the other items.
     */
    private static final int EMPTY_WEIGHT = 100;
    /**
     * Base weights for tables mapped in StructureLootRules; the MOD_ values below are used for the
     * extra-mod fallback and are each one lower.
     */
    private static final int DEFAULT_SHARD_WEIGHT = 8;
    private static final int DEFAULT_CONTAINER_WEIGHT = 6;
    private static final int DEFAULT_EMPTY_WEIGHT = 5;
    private static final int MOD_SHARD_WEIGHT = 7;
    private static final int MOD_CONTAINER_WEIGHT = 5;
    private static final int MOD_EMPTY_WEIGHT = 4;

    public StructureHeartLootModifier(LootItemCondition[] conditions) {
        super(conditions);
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        if (!MoreHealthConfig.heartContainersAndPieces) {
            return generatedLoot;
        }

        ResourceLocation lootTableId = context.getQueriedLootTableId();

        if (lootTableId == null) {
            return generatedLoot;
        }

        // Loot tables excluded in the config.
        if (MoreHealthConfig.isLootTableBlacklisted(lootTableId)) {
            return generatedLoot;
        }

        // A null profile means the table is not in the vanilla map; only then are extra mods
        // considered.
        StructureLootRules.LootProfile profile = StructureLootRules.vanillaProfile(lootTableId);
        boolean addedFromModCompatibility = false;

        if (profile == null) {
            // The id's m_135827_ value must be one of the configured extra structure mods.
            if (!MoreHealthConfig.isExtraStructureMod(lootTableId.m_135827_())) {
                return generatedLoot;
            }

            if (!StructureLootRules.looksLikeChestLoot(lootTableId)) {
                return generatedLoot;
            }

            // Tables admitted through the fallback may receive all three item types, rolled with
            // the MOD_ weights.
            profile = StructureLootRules.LootProfile.ALL;
            addedFromModCompatibility = true;
        }

        RandomSource random = context.m_230907_();

        if (profile.shards()) {
            tryAdd(
                    generatedLoot,
                    random,
                    ModItems.HEART_SHARD.get(),
                    MoreHealthConfig.heartShardChestMultiplier,
                    addedFromModCompatibility ? MOD_SHARD_WEIGHT : DEFAULT_SHARD_WEIGHT,
                    1,
                    3
            );
        }

        if (profile.containers()) {
            tryAdd(
                    generatedLoot,
                    random,
                    ModItems.HEART_CONTAINER.get(),
                    MoreHealthConfig.heartContainerChestMultiplier,
                    addedFromModCompatibility ? MOD_CONTAINER_WEIGHT : DEFAULT_CONTAINER_WEIGHT,
                    1,
                    1
            );
        }

        if (profile.emptyContainers()) {
            tryAdd(
                    generatedLoot,
                    random,
                    ModItems.EMPTY_HEART_CONTAINER.get(),
                    MoreHealthConfig.emptyHeartContainerChestMultiplier,
                    addedFromModCompatibility ? MOD_EMPTY_WEIGHT : DEFAULT_EMPTY_WEIGHT,
                    1,
                    1
            );
        }

        return generatedLoot;
    }

    private static void tryAdd(
            ObjectArrayList<ItemStack> loot,
            RandomSource random,
            Item item,
            double configMultiplier,
            int defaultWeight,
            int minCount,
            int maxCount
    ) {
        // Example: base weight 8 with multiplier 1.5 gives 12, while multiplier 0.1 gives (int)
        // 0.8 = 0. A zero or negative multiplier also yields 0, so that item is never rolled.
        int weight = Math.max(0, (int) (defaultWeight * configMultiplier));

        if (weight <= 0) {
            return;
        }

        int totalWeight = EMPTY_WEIGHT + weight;

        // The item is added when the draw from m_188503_ over totalWeight falls below weight; for
        // example, weight 8 is tested against a total of 108. Since weight is at least 1 here,
        // totalWeight is at least 101.
        if (random.m_188503_(Math.max(1, totalWeight)) < weight) {
            int count = minCount;

            if (maxCount > minCount) {
                // m_188503_ is given maxCount - minCount + 1, so for shards (1 to 3) the bound is
                // 3. Containers use 1 to 1 and skip this draw, always yielding a count of one.
                count = minCount + random.m_188503_(maxCount - minCount + 1);
            }

            loot.add(new ItemStack(item, count));
        }
    }

    @Override
    public Codec<? extends IGlobalLootModifier> codec() {
        // Returns the memoized instance, the same object registered as structure_heart_loot.
        return CODEC.get();
    }
}
