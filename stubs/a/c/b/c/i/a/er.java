// Stand-in for the ad SDK's request converter.
package a.c.b.c.i.a;

import android.content.Context;

public class er {
    public static final er a_5 = new er();

    public uu a(Context context, uu request) {
        return request;
    }
}
