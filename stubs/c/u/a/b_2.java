// Stand-in for SupportSQLiteDatabase (shrunk name): wraps a framework SQLiteDatabase.
package c.u.a;

import android.database.sqlite.SQLiteDatabase;

public class b_2 {
    public final SQLiteDatabase a;

    public b_2(SQLiteDatabase db) {
        a = db;
    }

    public void f(String sql) {
        a.execSQL(sql);
    }
}
