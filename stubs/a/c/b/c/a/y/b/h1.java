// Stand-in for the ad SDK's logger.
package a.c.b.c.a.y.b;

import android.util.Log;

public class h1 {
    public static void l(String message, Throwable t) {
        Log.w("Ads", message, t);
    }
}
