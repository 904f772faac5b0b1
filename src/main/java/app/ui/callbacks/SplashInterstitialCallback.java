package app.ui.callbacks;

import a.c.b.c.a.k;
import a.c.b.c.a.l;
import a.c.b.c.a.z.a_2;
import a.c.b.c.a.z.b_2;

import android.content.Intent;
import android.util.Log;

import com.velmedex.fontkeyboard.ui.activites.HelpActivity;
import com.velmedex.fontkeyboard.ui.activites.SplashActivity;

/**
 * The splash interstitial: a loaded ad is shown and the help screen opens when it closes; when it
 * fails the help screen opens at once.
 */
public class SplashInterstitialCallback extends b_2 {
    public final SplashActivity splash;

    public SplashInterstitialCallback(SplashActivity splash) {
        this.splash = splash;
    }

    public void next() {
        splash.startActivity(new Intent(splash, HelpActivity.class));
        splash.finish();
    }

    @Override
    public void a(l error) {
        Log.d("Splash", error.toString());
        next();
    }

    @Override
    public void b(Object ad) {
        a_2 interstitial = (a_2) ad;
        interstitial.c(new k() {
            @Override
            public void a() {
                next();
            }

            @Override
            public void b(a.c.b.c.a.a_2 error) {
                next();
            }
        });
        interstitial.d(splash);
    }
}
