// Stand-in for the ad SDK's load callback: a(error) when the load fails, b(ad) when it loads.
package a.c.b.c.a.z;

import a.c.b.c.a.l;

public abstract class b_2 {
    public void a(l error) {}

    public void b(Object ad) {}
}
