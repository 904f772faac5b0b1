// Stand-in for the ad SDK's LoadAdError; a(callback) fails a load as an offline device does.
package a.c.b.c.a;

import android.os.Handler;
import android.os.Looper;

public class l extends a_2 {
    public l(int code, String message) {
        super(code, message);
    }

    /** Tells the callback, on the main thread a second later, that the load failed (no network). */
    public static void a(final a.c.b.c.a.z.b_2 callback) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> callback.a(new l(2, "Network Error.")), 1000);
    }
}
