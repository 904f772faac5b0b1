/*
 * Drives the home screen under Robolectric. One test dismisses the first-run overlay with a tap
 * and then reopens the screen to check that the overlay stays gone. A second test skips the
 * overlay through the isfirsttime preference and follows each button to the screen or intent it
 * starts. A third checks the premium card against the purchasedINAPP flag.
 */
package com.velmedex.fontkeyboard.ui.activites;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.velmedex.fontkeyboard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreenHomeTest {
    @Test
    public void firstRunGuideGoesAfterATapAnywhereAndStaysAway() {
        MainActivity main = Screens.open(MainActivity.class, null);
        ViewGroup content = main.findViewById(android.R.id.content);
        // With no saved preferences, the overlay sits above the layout as the content view's
        // second child.
        f.a.a.a.f_2 guide = (f.a.a.a.f_2) content.getChildAt(1);
        assertSame(main.manageFontsButton, guide.p.a);
        long down = SystemClock.uptimeMillis();
        // A down event and an up event that share one down time make a single tap, placed 5 px in
        // from the overlay's bottom-left corner.
        Screens.touch(guide, down, MotionEvent.ACTION_DOWN, 5, guide.getHeight() - 5);
        Screens.touch(guide, down, MotionEvent.ACTION_UP, 5, guide.getHeight() - 5);
        // Advancing the main looper by 100 ms runs whatever the tap posted before the child count
        // is checked.
        Screens.idle(100);
        assertEquals(1, content.getChildCount());
        // A second launch shows no overlay, so the dismissal persists across launches.
        MainActivity again = Screens.open(MainActivity.class, null);
        assertEquals(1, ((ViewGroup) again.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void buttonsOpenSettingsManageFontsPremiumTheStoreAndShare() {
        Screens.prefs().edit().putBoolean("isfirsttime", false).commit();
        MainActivity main = Screens.open(MainActivity.class, null);
        assertEquals(View.VISIBLE, main.premiumCard.getVisibility());
        click(main, R.id.settings_button);
        Screens.started(main, Settings.class);
        click(main, R.id.manage_fonts_button);
        Screens.started(main, ManageFonts.class);
        click(main, R.id.main_premium_notify_root);
        Screens.started(main, Premium.class);

        // Without a store app the https page opens, with one the store page.
        String https = "https://play.google.com/store/apps/details", market = "market://details";
        // With activity checks on, starting an intent that nothing resolves throws, so only
        // intents given a ResolveInfo can open. Once both resolve, the market form is the one
        // started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(main.buildStoreIntent(https), new ResolveInfo());
        click(main, R.id.rate_us_button);
        assertEquals(https + "?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(main.buildStoreIntent(market), new ResolveInfo());
        click(main, R.id.rate_us_button);
        assertEquals(market + "?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
        // Checks go off again before sharing, because no ResolveInfo is registered for the chooser
        // intent.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        click(main, R.id.share_button);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the send intent in EXTRA_INTENT. Its text is the share message, a
        // space, then the https store link.
        String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertEquals(main.getString(R.string.share_message) + " " + https + "?id=" + main.getPackageName(), text);
    }

    @Test
    public void premiumCardIsHiddenOnceBought() {
        Screens.prefs().edit().putBoolean("isfirsttime", false).putBoolean("purchasedINAPP", true).commit();
        assertEquals(View.GONE, Screens.open(MainActivity.class, null).premiumCard.getVisibility());
    }

    static void click(MainActivity main, int button) {
        main.findViewById(button).performClick();
    }
}
