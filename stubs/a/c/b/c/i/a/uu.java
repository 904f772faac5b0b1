// Stand-in for the ad SDK's request parcel.
package a.c.b.c.i.a;

public class uu {
    public uu(tu builder) {}
}
