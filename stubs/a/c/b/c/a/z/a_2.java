// Stand-in for the ad SDK's interstitial ad: a(...) loads, and with no network every load fails.
package a.c.b.c.a.z;

import android.app.Activity;
import android.content.Context;

import a.c.b.c.a.f_2;
import a.c.b.c.a.k;
import a.c.b.c.a.l;

public abstract class a_2 {
    public static void a(Context context, String adUnitId, f_2 request, b_2 callback) {
        l.a(callback);
    }

    public abstract void c(k callback);

    public abstract void d(Activity activity);
}
