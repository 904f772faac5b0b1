// Stand-in for the ad SDK's ad size.
package a.c.b.c.i.a;

public class fr {
    public static fr s() {
        return new fr();
    }
}
