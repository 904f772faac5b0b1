// Stand-in for Room's database configuration (shrunk name).
package c.s;

import android.content.Context;

public class d_2 {
    public final c.u.a.c_2.d_2 a;
    public final Context b;
    public final String c;

    public d_2(c.u.a.c_2.d_2 factory, Context context, String name) {
        a = factory;
        b = context;
        c = name;
    }
}
