/*
 * Runs when the permission screen's interstitial step ends. It checks whether the system's default
 * input method names this package and, if so, opens MainActivity at most once and finishes the
 * screen.
 */
package app.ui.callbacks;

import app.keyboard.core.logic.ads.InputMethodEnabledListener;

import android.content.Intent;
import android.provider.Settings;

import com.velmedex.fontkeyboard.ui.activites.MainActivity;
import com.velmedex.fontkeyboard.ui.activites.PermissionScreen;

/**
 * After the input method picker (and its interstitial): once this keyboard is the default, the
 * picker step is done and MainActivity opens.
 */
public class PermissionCheckCallback extends InputMethodEnabledListener {
    public final PermissionScreen screen;

    public PermissionCheckCallback(PermissionScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onComplete() {
        String ime = Settings.Secure.getString(screen.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        // A null setting, with no default input method set, makes pickerReady false.
        screen.pickerReady = ime != null && ime.contains(screen.getPackageName());
        // launchedMain keeps a repeated onComplete from starting MainActivity twice, while
        // pickerReady is still refreshed on each call.
        if (screen.pickerReady && !screen.launchedMain) {
            screen.launchedMain = true;
            Intent main = new Intent(screen.getApplicationContext(), MainActivity.class);
            main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            screen.startActivity(main);
            screen.finish();
        }
    }
}
