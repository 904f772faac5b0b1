package app.font.keyboard.ui.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;

import com.velmedex.fontkeyboard.R;

import keyboard.ui.controller.SettingsKeys;

public final class ThemeConstants {
    public static final ThemeConstants INSTANCE = new ThemeConstants();
    public final ThemeState state = new ThemeState();

    /**
     * The keyboard's background colour, kept as "pref_keyboard_color" (the theme picker removes
     * it). Taken again from the chosen theme, with the theme's text colour for the suggestions.
     */
    public static int getBackgroundColor(SharedPreferences prefs, Context context) {
        if (!prefs.contains("pref_keyboard_color")) {
            TypedArray a = context.obtainStyledAttributes(SettingsKeys.getInstance(context).themeResId, R.styleable.KeyboardTheme);
            prefs.edit().putInt("pref_keyboard_color", a.getColor(R.styleable.KeyboardTheme_kbBackground, 0))
                    .putInt("suggestioncolor", a.getColor(R.styleable.KeyboardTheme_kbKeyText, 0)).apply();
            a.recycle();
        }
        return prefs.getInt("pref_keyboard_color", 0);
    }
}
