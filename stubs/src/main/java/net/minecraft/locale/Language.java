package net.minecraft.locale;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Minecraft's Language: the table of translations, filled by the stand-in client from
 * each mod's assets/MODID/lang/en_us.json. A missing key reads as itself.
 */
public class Language {
    private static final Language INSTANCE = new Language();

    private final Map<String, String> table = new HashMap<>();

    public static Language getInstance() { return INSTANCE; }

    public String getOrDefault(String key) { return table.getOrDefault(key, key); }

    public void putAll(Map<String, String> translations) { table.putAll(translations); }
}
