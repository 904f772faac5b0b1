// Stand-in for Room's insertion adapter (shrunk name): runs its insert once per item with the item's values bound.
package c.s;

import java.util.Arrays;

public abstract class f_2<T> {
    final l db;

    public f_2(l db) {
        this.db = db;
    }

    public abstract String c();

    public abstract void e(c.u.a.f_2 statement, T value);

    public final void h(T[] values) {
        f(Arrays.asList(values));
    }

    public final void f(Iterable<? extends T> values) {
        String sql = c();
        n statement = n.n(sql, sql.length() - sql.replace("?", "").length());
        for (T value : values) {
            e(statement, value);
            db.a_5.a.execSQL(sql, statement.b);
        }
        statement.y();
    }
}
