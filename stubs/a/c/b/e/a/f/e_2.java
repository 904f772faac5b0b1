// Stand-in for the store's review error.
package a.c.b.e.a.f;

public class e_2 extends Exception {
    public e_2() {
        super("Review service unavailable");
    }
}
