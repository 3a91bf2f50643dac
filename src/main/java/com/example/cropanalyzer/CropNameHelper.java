/*
 * Maps a crop key to a display name in the language saved in the app's settings. Three fixed
 * tables (English, Hindi, Marathi) share the same lowercase keys, and the stored language code
 * picks one table per call. Keys not in any table fall back to a capitalized copy of the input.
 */
package com.example.cropanalyzer;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Translates crop name keys to the user's selected language.
 * Handles keys like: Wheat, Rice, Corn, Potato, Sugarcane, Tomato, Pepper
 */
public class CropNameHelper {

    /**
     * All three tables use the same seven lowercase keys, so a key added to one table must also be
     * added to the others or it falls back in those languages.
     */
    private static final Map<String, String> EN = new HashMap<String, String>() {{
        put("wheat",     "Wheat");
        put("rice",      "Rice");
        put("corn",      "Corn");
        put("potato",    "Potato");
        put("sugarcane", "Sugarcane");
        put("tomato",    "Tomato");
        put("pepper",    "Pepper");
    }};

    private static final Map<String, String> HI = new HashMap<String, String>() {{
        put("wheat",     "गेहूं");
        put("rice",      "चावल");
        put("corn",      "मक्का");
        put("potato",    "आलू");
        put("sugarcane", "गन्ना");
        put("tomato",    "टमाटर");
        put("pepper",    "शिमला मिर्च");
    }};

    private static final Map<String, String> MR = new HashMap<String, String>() {{
        put("wheat",     "गहू");
        put("rice",      "तांदूळ");
        put("corn",      "मका");
        put("potato",    "बटाटा");
        put("sugarcane", "ऊस");
        put("tomato",    "टोमॅटो");
        put("pepper",    "ढोबळी मिरची");
    }};

    /**
     * Returns localized crop name based on user's language preference.
     * Falls back to capitalized version of the key if no translation found.
     */
    public static String getLocalizedName(Context context, String cropKey) {
        // Null or empty input yields an empty string, so callers never receive null.
        if (cropKey == null || cropKey.isEmpty()) return "";

        // Lowercasing and trimming let inputs like " Rice" or "WHEAT" find their entries.
        String key = cropKey.toLowerCase().trim();
        // The language is read again on every call, so a settings change takes effect on the next
        // lookup without a restart; a missing value means English.
        String lang = context.getSharedPreferences("farmicon_settings", Context.MODE_PRIVATE)
                .getString("language", "en");

        Map<String, String> map;
        // Any code other than "hi" or "mr" uses the English table.
        switch (lang) {
            case "hi": map = HI; break;
            case "mr": map = MR; break;
            default:   map = EN; break;
        }

        // The fallback capitalizes the original untrimmed cropKey, so "BASIL" becomes "Basil"
        // while " okra" stays " okra" because its first character is the space.
        return map.containsKey(key) ? map.get(key) : capitalize(cropKey);
    }

    private static String capitalize(String s) {
        if (s == null || s.isEmpty()) return s;
        // Only the first character is uppercased and the rest is forced to lowercase, so "sWEET
        // corn" becomes "Sweet corn".
        return s.substring(0, 1).toUpperCase() + s.substring(1).toLowerCase();
    }
}
