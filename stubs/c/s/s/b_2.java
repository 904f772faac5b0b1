// Stand-in for Room's migration type (shrunk name).
package c.s.s;

public abstract class b_2 {
}
