// Stand-in for the store's review service: the store app is absent, so there is no connection (a_5 null).
package a.c.b.e.a.f;

import android.content.Context;

public class h {
    public static final a.c.b.e.a.d.f_2 c = new a.c.b.e.a.d.f_2();
    public a_3 a_5;
    public final String b;

    public h(Context context) {
        b = context.getPackageName();
    }

    /** A connection to the store that runs requests. */
    public interface a_3 {
        void a(Runnable request);
    }
}
