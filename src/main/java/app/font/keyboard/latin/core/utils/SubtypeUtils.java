package app.font.keyboard.latin.core.utils;

import android.view.inputmethod.InputMethodSubtype;

import java.util.Locale;

/** The layout key of a subtype, to compare subtypes by layout. */
public final class SubtypeUtils {
    public static String toKey(String layoutName) {
        return layoutName == null ? "qwerty" : layoutName.toLowerCase(Locale.ROOT);
    }

    public static String toKey(InputMethodSubtype subtype) {
        return toKey(subtype.getExtraValueOf("KeyboardLayoutSet"));
    }
}
