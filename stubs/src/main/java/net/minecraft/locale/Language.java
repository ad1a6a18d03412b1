// Stand-in for the game's (Minecraft 1.20.1) language table: English only.
package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class Language {
    private static final Map<String, String> TEXTS = new HashMap<>();

    private Language() {
    }

    /** Adds every assets/NAMESPACE/lang/en_us.json on the classpath. */
    public static void load(String namespace) throws IOException {
        String name = "assets/" + namespace + "/lang/en_us.json";
        for (URL url : Collections.list(Language.class.getClassLoader().getResources(name))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonParser.parseReader(reader).getAsJsonObject().entrySet()
                        .forEach(entry -> TEXTS.put(entry.getKey(), entry.getValue().getAsString()));
            }
        }
    }

    /** The text of a key, or the key itself where no lang file has it. */
    public static String get(String key) {
        return TEXTS.getOrDefault(key, key);
    }
}
