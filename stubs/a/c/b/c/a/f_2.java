// Stand-in for the ad SDK's AdRequest and its builder a_2.
package a.c.b.c.a;

public class f_2 {
    public f_2(a_2 builder) {}

    public static class a_2 {}
}
