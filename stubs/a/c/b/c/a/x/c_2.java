// Stand-in for the ad SDK's initialization-complete listener.
package a.c.b.c.a.x;

public interface c_2 {
    void a(b_2 status);
}
