/*
 * Registers the codec for the structure loot modifier under the id structure_heart_loot in the
 * morehealth namespace through a deferred register. The codec is fetched from
 * StructureHeartLootModifier.CODEC only when the registry entry is created.
 */
package sybeza.morehealth.loot;

import com.mojang.serialization.Codec;

import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModLootModifiers {
    public static final DeferredRegister<Codec<? extends IGlobalLootModifier>> LOOT_MODIFIER_SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, "morehealth");

    public static final RegistryObject<Codec<? extends IGlobalLootModifier>> STRUCTURE_HEART_LOOT =
            LOOT_MODIFIER_SERIALIZERS.register(
                    "structure_heart_loot",
                    () -> StructureHeartLootModifier.CODEC.get()
            );

    private ModLootModifiers() {
    }

    /**
     * Must be given the mod event bus so the deferred entries are created during registration;
     * STRUCTURE_HEART_LOOT has no value until then.
     */
    public static void register(IEventBus modEventBus) {
        LOOT_MODIFIER_SERIALIZERS.register(modEventBus);
    }
}
