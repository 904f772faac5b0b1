/*
 * Turns the stored theme preference into a style resource. Equality and hashing go by that
 * resource, so two instances for the same theme are equal.
 */
package keyboard.ui.controller;

import android.content.Context;

import app.common.FontUtils;

import com.velmedex.fontkeyboard.R;

/** The keyboard theme chosen in Themes ("pref_keyboard_theme_20140509", one of theme_imgs). */
public final class SettingsKeys {
    static final int[] THEMES = {R.style.KbLight, R.style.KbDark, R.style.KbBlue, R.style.KbGreen};
    public final int themeIndex;
    public final int themeResId;

    SettingsKeys(int themeIndex) {
        this.themeIndex = themeIndex;
        this.themeResId = THEMES[themeIndex];
    }

    public static SettingsKeys getInstance(Context context) {
        // The stored string indexes THEMES, and the default "0" gives KbLight. A non-numeric value
        // fails in parseInt, and an index outside 0-3 fails on the array.
        return new SettingsKeys(Integer.parseInt(FontUtils.getPreference(context, "pref_keyboard_theme_20140509", "0")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SettingsKeys && ((SettingsKeys) o).themeResId == themeResId;
    }

    @Override
    public int hashCode() {
        return themeResId;
    }
}
