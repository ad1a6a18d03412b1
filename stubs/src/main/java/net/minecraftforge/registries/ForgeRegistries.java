// Stand-in for Forge's registries; Forge itself can't be had here.
package net.minecraftforge.registries;

import com.mojang.serialization.Codec;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.loot.IGlobalLootModifier;

public final class ForgeRegistries {
    public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<>();
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = new ForgeRegistry<>();

    static {
        // The game's own entity types; the stand-in has a few of them.
        for (EntityType<?> type : EntityType.VANILLA) {
            ENTITY_TYPES.register(new ResourceLocation("minecraft", type.name()), type);
        }
    }

    public static final class Keys {
        /**
         * In Forge, Keys holds registry keys, not registries.
         */
        public static final IForgeRegistry<Codec<? extends IGlobalLootModifier>> GLOBAL_LOOT_MODIFIER_SERIALIZERS =
                new ForgeRegistry<>();

        private Keys() {
        }
    }

    /** Every registry, in the order the loader fires their RegisterEvent. */
    public static final List<IForgeRegistry<?>> ALL = List.of(ITEMS, ENTITY_TYPES, Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS);

    private ForgeRegistries() {
    }
}
