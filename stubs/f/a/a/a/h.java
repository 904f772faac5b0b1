// Stand-in for the guide overlay library: its dismiss modes.
package f.a.a.a;

public class h {
    public enum a_2 { anywhere }
}
