// Stand-in for the ad SDK's full-screen content callback: a() dismissed, b() failed to show, c() shown.
package a.c.b.c.a;

public abstract class k {
    public void a() {}

    public void b(a_2 error) {}

    public void c() {}
}
