package sybeza.morehealth.item;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    /**
     * Every item here gets the morehealth namespace, so ids such as morehealth:heart_shard are
     * what loot tables, tests and commands look up.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "morehealth");

    /**
     * The registry calls the supplier itself during registration, and HEART_CONTAINER.get() fails
     * before then.
     */
    public static final RegistryObject<Item> HEART_CONTAINER = ITEMS.register("heart_container", HeartContainerItem::new);

    /** Shards and empty containers are plain items; only the full container can be used. */
    public static final RegistryObject<Item> HEART_SHARD =
            ITEMS.register("heart_shard", () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> EMPTY_HEART_CONTAINER =
            ITEMS.register("empty_heart_container", () -> new Item(new Item.Properties()));

    private ModItems() {
    }

    /**
     * Must be called with the mod event bus during setup, or the items are never registered.
     */
    public static void register(IEventBus modEventBus) {
        ITEMS.register(modEventBus);
    }
}
