// Stand-in for the guide overlay library: the listener told when the guide is dismissed.
package f.a.a.a;

public interface e_2 {
    void a();
}
