/*
 * Drives the app and the input method under Robolectric. app() tracks each started activity and
 * screenshots it. keyboard() attaches LatinIME to an EditText by reflection on
 * InputMethodService.doStartInput and the window's setToken, then picks the font by clicking its
 * strip row. It then types each code point, switching pages until the key exists. pass and touch
 * run the main looper, so work the app posts actually executes.
 */
package com.velmedex.fontkeyboard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.inputmethodservice.InputMethodService;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import app.billing.model.PurchaseItem;

import com.velmedex.fontkeyboard.logic.service.LatinIME;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;

import keyboard.ui.controller.Key;
import keyboard.ui.controller.KeyboardViewController;

/**
 * The start. Robolectric plays the Android host: app() starts the launcher activity and follows
 * each activity that one starts while a user waits; keyboard() starts LatinIME on a text field and
 * types -Dtext in -Dfont by touching the keys. Screenshots go to the build directory (target/).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void app() throws Exception {
        // The host's networks carry their type names, as a device's do.
        for (NetworkInfo network : app.getSystemService(ConnectivityManager.class).getAllNetworkInfo()) {
            // The field is set by reflection: Wi-Fi networks become "WIFI" and every other network
            // "MOBILE".
            ReflectionHelpers.setField(network, "mTypeName", network.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // At most six screens; the walk stops when no activity is started or the intent names no
        // component.
        for (int screen = 1; screen <= 6 && intent != null && intent.getComponent() != null; screen++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup drives the activity through create, start and resume until it is visible.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("screen " + screen + ": " + type.getName());
            intent = null;
            // Up to 80 waits of 100 ms, about 8 s, for the screen to start the next activity.
            for (int waited = 0; waited < 80 && intent == null; waited++) {
                pass(100);
                intent = shadowOf(app).getNextStartedActivity();
            }
            shot(activity.getWindow().getDecorView(), "screen-" + screen + "-" + type.getSimpleName());
            // An intent without a component would be resolved by another app, so the walk ends
            // there.
            if (intent != null && intent.getComponent() == null) {
                System.out.println("then outside the app: " + intent);
            }
        }
    }

    @Test
    public void keyboard() throws Exception {
        String text = System.getProperty("text", "hello world");
        String font = System.getProperty("font", "Default");
        LatinIME ime = Robolectric.buildService(LatinIME.class).create().get();
        EditText field = new EditText(Robolectric.buildActivity(Activity.class).setup().get());
        EditorInfo info = new EditorInfo();
        // The field fills info with its input type and options as it opens the connection.
        InputConnection connection = field.onCreateInputConnection(info);
        ime.onCreateInputMethodInterface();
        Method start = InputMethodService.class.getDeclaredMethod("doStartInput", InputConnection.class, EditorInfo.class, boolean.class);
        start.setAccessible(true);
        // restarting is false, as for a field newly focused; this reaches onStartInput.
        start.invoke(ime, connection, info, false);
        Method token = ime.getWindow().getClass().getDeclaredMethod("setToken", IBinder.class);
        token.setAccessible(true);
        // A fresh Binder serves as the window token, so showWindow can show the window.
        token.invoke(ime.getWindow(), new Binder());
        ime.showWindow(true);
        // Two seconds for the keyboard view and the font strip to build and lay out.
        pass(2000);
        View window = ime.getWindow().getWindow().getDecorView();
        List<PurchaseItem> fonts = KeyboardViewController.fontStripAdapter.fonts;
        for (int row = 0; row < fonts.size(); row++) {
            if (fonts.get(row).name.equals(font)) {
                // Clicks the strip child at the same index as the font's position in the adapter's
                // list.
                KeyboardViewController.fontStrip.getChildAt(row).performClick();
            }
        }
        pass(500);
        KeyboardViewController keyboard = KeyboardViewController.instance;
        for (int codePoint : text.codePoints().toArray()) {
            // Lower case, since keys carry lower-case codes; capitals are made by touching shift
            // first.
            int code = Character.toLowerCase(codePoint);
            // Letters, symbols and more symbols in turn, until a keyboard has the key.
            for (int step = 0; step < 3 && keyboard.getCurrentKeyboard().getKey(code) == null; step++) {
                touch(window, keyboard, keyboard.getCurrentKeyboard().mode == 5 ? -1 : -3);
            }
            if (Character.isUpperCase(codePoint)) {
                // On letters, shift flips the case of the next key, since onKey toggles the
                // shifted flag.
                touch(window, keyboard, -1);
            }
            touch(window, keyboard, code);
            pass(100);
        }
        pass(500);
        System.out.println("typed in " + font + ": " + field.getText());
        shot(window, "keyboard");
    }

    /** A finger on the key's centre, as the system delivers it to the input method's window. */
    static void touch(View window, KeyboardViewController keyboard, int code) {
        Key key = keyboard.getCurrentKeyboard().getKey(code);
        if (key == null) {
            System.out.println("no key for " + new String(Character.toChars(code)));
            return;
        }
        int[] at = new int[2];
        keyboard.mainKeyboard.getLocationInWindow(at);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Window coordinates are the view's position in the window plus the key's centre; the
            // event and down times are 0.
            window.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + key.x + key.width / 2f, at[1] + key.y + key.height / 2f, 0));
            // Idling after each event runs the work it posted before the next one is sent.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits as a user does: the clock and the app's own threads and timers both move on. */
    static void pass(int millis) throws InterruptedException {
        // millis / 50 steps, so a remainder under 50 ms is dropped; sleeping lets the app's own
        // threads run while idleFor moves the looper's clock.
        for (int i = 0; i < millis / 50; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    static void shot(View view, String name) throws Exception {
        // Max(1) keeps an unlaid-out view from asking for a zero-sized bitmap, which createBitmap
        // rejects.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The directory from -Dout, default target, must already exist.
        String file = System.getProperty("out", "target") + "/" + name + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot: " + file);
    }
}
