/*
 * Walks the launch path from splash to help, then through help's timed progress bar to the
 * permission screen. The permission screen has two steps, enabling the keyboard and making it the
 * default, before it opens the home screen. One ActivityController drives the permission screen
 * through stop and resume, and the enabled input methods and the default-input-method setting
 * change between resumes.
 */
package com.velmedex.fontkeyboard.ui.activites;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreenOnboardingTest {
    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void splashGoesOnToHelpOnceItsAdFails() {
        SplashActivity splash = Screens.open(SplashActivity.class, null);
        // Five seconds of looper time lets the splash's delayed work run, including any ad load
        // failure, which arrives one second after a request.
        Screens.idle(5000);
        Screens.started(splash, HelpActivity.class);
    }

    @Test
    public void helpFillsItsBarInAboutFiveSecondsThenStartOpensPermission() throws Exception {
        // Networks carry their type names, as on a device.
        for (NetworkInfo info : context.getSystemService(ConnectivityManager.class).getAllNetworkInfo())
            ReflectionHelpers.setField(info, "mTypeName", info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        HelpActivity help = Screens.open(HelpActivity.class, null);
        assertEquals(View.INVISIBLE, help.cardView.getVisibility());
        // Elapsed time is measured in real milliseconds. waitFor advances the looper by the same
        // 20 ms it sleeps, so the 4 to 8 second window brackets a fill of roughly five seconds.
        long start = System.currentTimeMillis();
        Screens.waitFor(() -> help.progressBar.getProgress() == 100);
        long took = System.currentTimeMillis() - start;
        assertTrue("took " + took, took > 4000 && took < 8000);
        assertEquals(View.VISIBLE, help.cardView.getVisibility());
        ((ViewGroup) help.cardView.getChildAt(0)).getChildAt(1).performClick();
        Screens.started(help, PermissionScreen.class);
        assertTrue(help.isFinishing());
    }

    @Test
    public void permissionAsksToEnableThenToPickThenOpensMain() throws Exception {
        String mine = context.getPackageName();
        // Another package's keyboard is both the only enabled one and the default, so the screen
        // starts at its first step.
        setIme("com.other", "com.other/.Ime");
        ActivityController<PermissionScreen> controller = Robolectric.buildActivity(PermissionScreen.class).setup();
        PermissionScreen screen = controller.get();
        assertTrue(shadowOf(screen.enableButton).getAnimations().contains(screen.pulseAnimation));
        assertEquals(View.INVISIBLE, screen.pickerButton.getVisibility());
        screen.enableButton.performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());

        // After the stop, 2.6 s of real time plus a looper run give any repeating pulse the chance
        // to add an animation. The count must not grow.
        controller.pause().stop();
        int pulses = shadowOf(screen.enableButton).getAnimations().size();
        Thread.sleep(2600);
        Screens.idle(10);
        assertEquals("a stopped screen pulses no more", pulses, shadowOf(screen.enableButton).getAnimations().size());
        // This app's keyboard is now enabled, but another is still the default. On restart the
        // pulse moves to the picker and the enable button is disabled.
        setIme(mine, "com.other/.Ime");
        controller.restart().start().resume();
        assertEquals(View.VISIBLE, screen.pickerButton.getVisibility());
        assertTrue(shadowOf(screen.pickerButton).getAnimations().contains(screen.pulseAnimation));
        assertFalse(screen.enableButton.isEnabled());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // With this app's LatinIME as the default, the next resume opens the home screen and
        // finishes.
        setIme(mine, mine + "/.logic.service.LatinIME");
        controller.pause().stop().restart().start().resume();
        Screens.started(screen, MainActivity.class);
        assertTrue(screen.isFinishing());
    }

    void setIme(String enabledPackage, String defaultIme) {
        // Makes one InputMethodInfo for the package the only enabled input method, and writes the
        // default as a package/class string.
        InputMethodInfo info = new InputMethodInfo(enabledPackage, enabledPackage + ".Ime", "Ime", null);
        shadowOf(context.getSystemService(InputMethodManager.class)).setEnabledInputMethodInfoList(List.of(info));
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, defaultIme);
    }
}
