// Stand-in for the ad SDK's app-open ad (never loaded here) and its load callback a_3.
package a.c.b.c.a.u;

import android.app.Activity;

import a.c.b.c.a.k;
import a.c.b.c.a.l;

public abstract class a_2 {
    public abstract void a(k callback);

    public abstract void b(Activity activity);

    public abstract static class a_3 {
        public void a(l error) {}

        public void b(a_2 ad) {}
    }
}
