package app.ui.callbacks;

import a.c.b.c.a.l;
import a.c.b.c.a.z.a_2;
import a.c.b.c.a.z.b_2;

import android.util.Log;

import com.velmedex.fontkeyboard.ui.activites.HelpActivity;

/**
 * Keeps the help screen's interstitial once it has loaded; a failed load leaves none.
 */
public class HelpAdLoadCallback extends b_2 {
    public final HelpActivity help;

    public HelpAdLoadCallback(HelpActivity help) {
        this.help = help;
    }

    @Override
    public void a(l error) {
        Log.d(help.adLoadLabel, error.toString());
        help.interstitialAd = null;
    }

    @Override
    public void b(Object ad) {
        help.interstitialAd = (a_2) ad;
    }
}
