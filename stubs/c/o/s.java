// Stand-in for the lifecycle library's ProcessLifecycleOwner: u is the app's owner, r its lifecycle.
package c.o;

public class s {
    public static final s u = new s();
    public final e_2 r = new e_2();
}
