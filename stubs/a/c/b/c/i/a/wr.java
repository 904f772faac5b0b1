// Stand-in for the ad SDK's app-open loader factory: no ad service on this device, so no loader.
package a.c.b.c.i.a;

import android.content.Context;

public class wr {
    public wr(gs builder, Context context, fr size, String adUnitId, a70 adapter) {}

    public Object d(Context context, boolean remote) {
        return null;
    }
}
