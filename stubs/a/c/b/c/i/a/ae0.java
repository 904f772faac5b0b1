// Stand-in for the ad SDK's rewarded load callback wrapper.
package a.c.b.c.i.a;

public class ae0 {
    public ae0(a.c.b.c.a.z.b_2 callback, xd0 loader) {}
}
