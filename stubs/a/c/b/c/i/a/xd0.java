// Stand-in for the ad SDK's rewarded ad loader: no ad service on this device, so a_5 is null.
package a.c.b.c.i.a;

import android.content.Context;

public class xd0 {
    public nd0 a_5;
    public final Context b;

    public xd0(Context context, String adUnitId) {
        b = context;
    }
}
