// Stand-in for the ad SDK's client holder: f is the shared one, b its builder.
package a.c.b.c.i.a;

public class is {
    public static final is f = new is();
    public final gs b = new gs();
}
