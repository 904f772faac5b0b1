// Stand-in for the ad SDK's app-open orientation option.
package a.c.b.c.i.a;

public class lr {
    public lr(int orientation) {}
}
