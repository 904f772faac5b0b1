// Stand-in for the ad SDK's app-open load callback wrapper.
package a.c.b.c.i.a;

public class sl {
    public sl(a.c.b.c.a.u.a_2.a_3 callback, String adUnitId) {}
}
