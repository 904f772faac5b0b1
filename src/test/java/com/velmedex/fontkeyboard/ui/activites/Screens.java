/*
 * Holds the helpers the screen tests share: reading the app's preference file, opening fully
 * set-up activities, advancing the main looper, checking the next started intent, and polling.
 * waitFor and offMain together let a test watch background database writes while main-thread
 * callbacks keep running.
 */
package com.velmedex.fontkeyboard.ui.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/** Opens screens as the app does and waits for their work. */
class Screens {
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MY_PREFS_NAME", 0);
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() runs create, start, resume and visible, so views are laid out before a test
        // reads them.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The intent that `from` started last, which must open `screen`. */
    static Intent started(Activity from, Class<?> screen) {
        // The idle lets a start posted to the looper happen. getNextStartedActivity consumes the
        // intent, so each call sees the next one.
        idle(10);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** MainActivity past its first-run guide, then the screen behind one of its buttons. */
    static <T extends Activity> T fromMain(int button, Class<T> screen) {
        prefs().edit().putBoolean("isfirsttime", false).commit();
        MainActivity main = open(MainActivity.class, null);
        main.findViewById(button).performClick();
        return open(screen, started(main, screen));
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each of up to 400 rounds sleeps 20 ms of real time for other threads and advances the
        // looper 20 ms. That allows about 8 s of each before the final assertion fails.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Runs database work off the main thread, as the app does. */
    @SuppressWarnings("unchecked")
    static <T> T offMain(Supplier<T> work) {
        Object[] out = new Object[1];
        // If work throws, only that thread ends and null is returned.
        Thread thread = new Thread(() -> out[0] = work.get());
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return (T) out[0];
    }

    static void touch(View view, long down, int action, float x, float y) {
        // All events of one gesture share one down time. The event time is the current uptime.
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0));
    }
}
