package app.ui.callbacks;

import a.c.b.c.a.l;
import a.c.b.c.a.d0.b_2;

import android.util.Log;

import com.velmedex.fontkeyboard.ui.activites.Premium;

/**
 * Keeps Premium's rewarded ad once it has loaded; a failed load leaves none.
 */
public class PremiumAdLoadCallback extends a.c.b.c.a.z.b_2 {
    public final Premium premium;

    public PremiumAdLoadCallback(Premium premium) {
        this.premium = premium;
    }

    @Override
    public void a(l error) {
        Log.d("Premium", error.toString());
        premium.interstitialAd = null;
    }

    @Override
    public void b(Object ad) {
        premium.interstitialAd = (b_2) ad;
    }
}
