package app.font.keyboard.latin.core.utils;

import java.util.Locale;

public final class LocaleUtils {
    /** "en_US" to its Locale (language and country). */
    public static Locale normalize(String locale) {
        String[] parts = locale.split("_");
        return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
    }
}
