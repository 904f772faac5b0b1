package app.ui.callbacks;

import a.c.b.c.a.x.b_2;
import a.c.b.c.a.x.c_2;

import android.util.Log;

import com.velmedex.fontkeyboard.ui.activites.SplashActivity;

/**
 * Told when the ad SDK has started on the splash screen.
 */
public class SplashInitListener implements c_2 {
    public final SplashActivity splash;

    public SplashInitListener(SplashActivity splash) {
        this.splash = splash;
    }

    @Override
    public void a(b_2 status) {
        Log.d("Splash", "ads initialized, status " + splash.status);
    }
}
