// Stand-in for Room's auto-migration spec type (shrunk name).
package c.s.s;

public interface a_2 {
}
