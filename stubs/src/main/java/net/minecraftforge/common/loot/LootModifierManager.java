// Stand-in for Forge's loot modifier manager; Forge itself can't be had here. Data comes from the
// classpath, where the game reads data packs.
package net.minecraftforge.common.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.registries.ForgeRegistries;

public final class LootModifierManager {
    private static List<IGlobalLootModifier> modifiers = List.of();

    private LootModifierManager() {
    }

    /**
     * Reads every data/forge/loot_modifiers/global_loot_modifiers.json, in classpath order, and
     * decodes each entry with the codec registered under its type.
     */
    public static void load() throws IOException {
        ClassLoader loader = LootModifierManager.class.getClassLoader();
        List<IGlobalLootModifier> loaded = new ArrayList<>();
        for (URL url : Collections.list(loader.getResources("data/forge/loot_modifiers/global_loot_modifiers.json"))) {
            JsonObject list = read(url).getAsJsonObject();
            if (list.has("replace") && list.get("replace").getAsBoolean()) {
                loaded.clear();
            }
            for (JsonElement entry : list.getAsJsonArray("entries")) {
                ResourceLocation id = new ResourceLocation(entry.getAsString());
                JsonElement json = read(loader.getResource("data/" + id.m_135827_() + "/loot_modifiers/" + id.m_135815_() + ".json"));
                ResourceLocation type = new ResourceLocation(json.getAsJsonObject().get("type").getAsString());
                // A failing entry, missing file or unknown type stops the whole load here; Forge
                // logs the entry and goes on.
                loaded.add(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS.getValue(type).parse(json));
            }
        }
        modifiers = List.copyOf(loaded);
    }

    public static List<IGlobalLootModifier> getAllLootMods() {
        return modifiers;
    }

    /** Runs a table's generated loot through every loaded modifier, as the game does for each roll. */
    public static ObjectArrayList<ItemStack> modifyLoot(ObjectArrayList<ItemStack> loot, LootContext context) {
        for (IGlobalLootModifier modifier : modifiers) {
            loot = modifier.apply(loot, context);
        }
        return loot;
    }

    private static JsonElement read(URL url) throws IOException {
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }
}
