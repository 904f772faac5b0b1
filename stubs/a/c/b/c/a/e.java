// Stand-in for the ad SDK's native ad loader: with no network every load fails.
package a.c.b.c.a;

import android.content.Context;

public class e {
    public e(Context context, String adUnitId) {}

    public void a(f_2 request, a.c.b.c.a.z.b_2 callback) {
        l.a(callback);
    }
}
