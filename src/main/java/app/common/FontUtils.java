/*
 * Reads the font table from assets once into a static map and maps plain text to a font's styled
 * forms. getDisplayName swaps each character found in CHARS for the form at the same position.
 * getAvailableFonts turns each row of the table into a PurchaseItem. The two preference helpers
 * read and write strings in AppSettings' shared preferences.
 */
package app.common;

import android.content.Context;

import app.billing.model.PurchaseItem;
import app.font.util.AppSettings;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * String preferences and the font table of assets/fonts.txt: one line a font, tab separated: name,
 * 1 when free, and (for fonts with a mapping) the 62 styled forms of CHARS, space separated.
 */
public class FontUtils {
    /**
     * A character's index here picks its form as font[2 + index], so 'a' (index 10) reads
     * font[12].
     */
    public static final String CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    static Map<String, String[]> fonts;

    public static String getPreference(Context context, String key, String def) {
        return AppSettings.getPreferences(context).getString(key, def);
    }

    public static void setPref(Context context, String key, String value) {
        AppSettings.getPreferences(context).edit().putString(key, value).apply();
    }

    public static String getDisplayName(Context context, String text, String fontName) {
        String[] font = fonts(context).get(fontName);
        // A font whose line had no third field holds only a name and a free flag, so the text
        // comes back unchanged, as it does for an unknown font name.
        if (font == null || font.length < 3) {
            return text;
        }
        StringBuilder result = new StringBuilder();
        for (int codePoint : toCodePoints(text)) {
            // indexOf takes the whole code point, so any character outside CHARS gives -1 and is
            // copied as it is: "a!" becomes font[12] followed by "!".
            int index = CHARS.indexOf(codePoint);
            result.append(index < 0 ? new String(Character.toChars(codePoint)) : font[2 + index]);
        }
        return result.toString();
    }

    public static List<Integer> toCodePoints(String text) {
        List<Integer> codePoints = new ArrayList<>();
        text.codePoints().forEach(codePoints::add);
        return codePoints;
    }

    public static List<PurchaseItem> getAvailableFonts(Context context) {
        List<PurchaseItem> list = new ArrayList<>();
        for (String[] font : fonts(context).values()) {
            PurchaseItem item = new PurchaseItem();
            // Ids follow the table's insertion order, giving 0, 1, 2 and so on.
            item.id = list.size();
            item.name = font[0];
            item.typeface = font[0].toLowerCase(Locale.ROOT);
            // A font is free only when its second field is exactly "1".
            item.autoRenew = font[1].equals("1");
            item.displayed = true;
            list.add(item);
        }
        return list;
    }

    /**
     * Synchronized so that two first calls read the file once. After an IOException, fonts stays
     * null and the next call reads the file again.
     */
    static synchronized Map<String, String[]> fonts(Context context) {
        if (fonts == null) {
            Map<String, String[]> table = new LinkedHashMap<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    context.getAssets().open("fonts.txt"), StandardCharsets.UTF_8))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    String[] font = line.split("\t");
                    if (font.length > 2) {
                        // Name, free flag, then each styled form in its own slot.
                        String[] forms = font[2].split(" ");
                        font = Arrays.copyOf(font, 2 + forms.length);
                        System.arraycopy(forms, 0, font, 2, forms.length);
                    }
                    // A repeated name replaces the earlier row but keeps its first position in the
                    // LinkedHashMap.
                    table.put(font[0], font);
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            fonts = table;
        }
        return fonts;
    }
}
