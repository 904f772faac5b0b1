// Stand-in for Room's query object (shrunk name): SQL with the values bound to its parameters.
package c.s;

import java.util.Arrays;

public class n implements c.u.a.f_2 {
    public final String a;
    public final Object[] b;

    n(String sql, int count) {
        a = sql;
        b = new Object[count];
    }

    public static n n(String sql, int count) {
        return new n(sql, count);
    }

    public void x(int index, long value) {
        b[index - 1] = value;
    }

    public void o(int index) {
        b[index - 1] = null;
    }

    public void g(int index, String value) {
        b[index - 1] = value;
    }

    public void y() {
        Arrays.fill(b, null);
    }
}
