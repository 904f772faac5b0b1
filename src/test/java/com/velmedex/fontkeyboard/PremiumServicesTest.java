/*
 * Robolectric tests for the premium screen and the main activity. They check that a purchase only
 * counts once billingManager reports it, cover the online and offline versions of the premium
 * screen and the timed reward with its expiry notification, and also test running an action with
 * no ad loaded and the launch-count path in MainActivity. reset clears the static ad and billing
 * managers before each test, and idle moves the main looper's clock forward so that delayed work
 * runs.
 */
package com.velmedex.fontkeyboard;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import a.b.a.a.d_2;
import app.common.FontUtils;
import app.font.util.AppSettings;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.velmedex.fontkeyboard.ui.activites.DoneReward;
import com.velmedex.fontkeyboard.ui.activites.MainActivity;
import com.velmedex.fontkeyboard.ui.activites.PermissionScreen;
import com.velmedex.fontkeyboard.ui.activites.Premium;
import com.velmedex.fontkeyboard.ui.activites.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PremiumServicesTest {
    Context app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        // Both managers are static, so without this a test would reuse the instance made by an
        // earlier test.
        PermissionScreen.adManager = null;
        MainActivity.billingManager = null;
    }

    /**
     * Runs every main-looper task that falls due within the given minutes.
     */
    void idle(int minutes) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes));
    }

    MainActivity main() {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(0);
        return m;
    }

    Premium premium(String host) {
        // The stored host decides what the activity builds: localhost gives the plan buttons, and
        // an .invalid host gives a dialog and no buttons.
        FontUtils.setPref(app, "connectivity_host", host);
        return Robolectric.buildActivity(Premium.class).setup().get();
    }

    String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Each call consumes one started intent; the result is null when nothing else was started.
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void purchaseIsRecordedOnlyWhenBillingReportsIt() {
        main();
        Premium p = premium("localhost");
        p.lifetimeButton.performClick();
        p.monthlyButton.performClick();
        idle(1);
        assertFalse(AppSettings.isPremiumUser(app));
        // Only when the lifetime product is reported through billingManager does isPremiumUser
        // turn true.
        MainActivity.billingManager.a(d_2.OK, Collections.singletonList(new d_2.a_2("font_keyboard_lifetime", "t", 1, false)));
        assertTrue(AppSettings.isPremiumUser(app));
    }

    @Test
    public void premiumOnlineShowsPlansAndBackGoesHome() {
        Premium p = premium("localhost");
        assertTrue(p.lifetimeButton.getText().toString().contains("Lifetime"));
        p.onBackPressed();
        assertEquals(MainActivity.class.getName(), next(p));
        assertTrue(p.isFinishing());
    }

    @Test
    public void premiumOfflineDialogOkGoesHome() {
        Premium p = premium("no-such-host.invalid");
        assertNull(p.lifetimeButton);
        // Offline, the positive button of the latest AlertDialog leads back to MainActivity.
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(MainActivity.class.getName(), next(p));
    }

    @Test
    public void rewardOnlyThroughEarnedRewardThenExpires() {
        Premium p = premium("localhost");
        // With the default interstitialAd, the click only shows a toast: nothing is stored and no
        // activity starts.
        p.findViewById(R.id.wt_to_buy).performClick();
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertEquals("0", FontUtils.getPreference(app, "15_min_rewarded", "0"));
        assertNull(next(p));

        // The replacement's c calls a(1) on the listener at once; with it, the same click stores 1
        // in 15_min_rewarded and opens DoneReward.
        p.interstitialAd = new a.c.b.c.a.d0.b_2() {
            @Override
            public void c(Activity a, a_2 listener) {
                listener.a(1);
            }
        };
        p.findViewById(R.id.wt_to_buy).performClick();
        assertEquals("1", FontUtils.getPreference(app, "15_min_rewarded", "0"));
        assertEquals(DoneReward.class.getName(), next(p));

        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // Right after the reward, work_count is 1 and no notification exists; 15 minutes later the
        // flag is back to 0 and notification 12321 reads Premium Expired and opens Premium.
        idle(0);
        assertEquals("1", FontUtils.getPreference(app, "work_count", "0"));
        assertNull(shadowOf(nm).getNotification(12321));
        idle(15);
        assertEquals("0", FontUtils.getPreference(app, "15_min_rewarded", "1"));
        Notification n = shadowOf(nm).getNotification(12321);
        assertEquals("Premium Expired", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(Premium.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        // Another 31 minutes take work_count back to 0.
        idle(31);
        assertEquals("0", FontUtils.getPreference(app, "work_count", "0"));
    }

    @Test
    public void runActionWithNoAdGoesOn() {
        MainActivity m = main();
        // With no ad loaded, performAction is expected to open Settings straight away.
        m.performAction(m.findViewById(R.id.settings_button));
        assertEquals(Settings.class.getName(), next(m));
    }

    @Test
    public void fourthLaunchReviewFailsCleanly() {
        // A stored pref_app_count of 3 makes this the fourth start; the test expects reviewInfo to
        // stay null and at least one log entry under the tag checked below.
        app.getSharedPreferences("MY_PREFS_NAME", 0).edit().putInt("pref_app_count", 3).apply();
        MainActivity m = main();
        assertNull(m.reviewInfo);
        assertFalse(ShadowLog.getLogsForTag("Review").isEmpty());
    }
}
