/*
 * Checks the settings and theme screens against shared preferences. Switches are read on open and
 * written on click, and the banner area follows purchasedINAPP. The theme list marks a single
 * saved choice and saves a tap.
 */
package com.velmedex.fontkeyboard.ui.activites;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.velmedex.fontkeyboard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreenSettingsTest {
    @Test
    public void switchesStartFromSavedValuesSaveChangesAndThemesOpens() {
        Settings settings = Screens.fromMain(R.id.settings_button, Settings.class);
        // With empty preferences, suggestions and popups start on and vibration starts off.
        assertTrue(settings.suggestionSwitch.isChecked());
        assertFalse(settings.vibrationSwitch.isChecked());
        assertTrue(settings.popupSwitch.isChecked());
        assertEquals(View.VISIBLE, settings.adContainer.getVisibility());
        settings.suggestionSwitch.performClick();
        settings.vibrationSwitch.performClick();
        // The preferences are read right after the clicks with no looper idling, so each click
        // stores its value at once.
        assertFalse(Screens.prefs().getBoolean("pref_suggestion_settings", true));
        assertTrue(Screens.prefs().getBoolean("pref_vibration_duration_settings", false));
        Settings again = Screens.open(Settings.class, null);
        assertFalse(again.suggestionSwitch.isChecked());
        assertTrue(again.vibrationSwitch.isChecked());
        again.themesLink.performClick();
        Screens.started(again, themes.class);
    }

    @Test
    public void bannerAreaIsHiddenForAPremiumUser() {
        Screens.prefs().edit().putBoolean("purchasedINAPP", true).commit();
        assertEquals(View.GONE, Screens.open(Settings.class, null).adContainer.getVisibility());
    }

    @Test
    public void themesListsTheNamesChecksTheSavedOneAndSavesATap() {
        // Theme "2" is saved and a keyboard colour is set, so row 2 must be the only checked row.
        Screens.prefs().edit().putString("pref_keyboard_theme_20140509", "2").putString("pref_keyboard_color", "1").commit();
        themes screen = Screens.open(themes.class, null);
        String[] names = screen.getResources().getStringArray(R.array.theme_names);
        assertEquals(names.length, screen.recyclerView.getChildCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) screen.recyclerView.getChildAt(i).findViewById(R.id.theme_title)).getText().toString());
            assertEquals(i == 2, radio(screen, i).isChecked());
        }
        // Tapping row 1 stores "1", removes the saved colour, and moves the check from row 2 to
        // row 1.
        screen.recyclerView.getChildAt(1).performClick();
        assertEquals("1", Screens.prefs().getString("pref_keyboard_theme_20140509", null));
        assertFalse(Screens.prefs().contains("pref_keyboard_color"));
        assertTrue(radio(screen, 1).isChecked());
        assertFalse(radio(screen, 2).isChecked());
    }

    static RadioButton radio(themes screen, int i) {
        return screen.recyclerView.getChildAt(i).findViewById(R.id.theme_radio_button);
    }
}
