// Stand-in for SupportSQLiteOpenHelper (shrunk name): a framework SQLiteOpenHelper that hands create, upgrade and open to its callback.
package c.u.a;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class c_2 extends SQLiteOpenHelper {
    final a_2 callback;

    public c_2(b_2 config) {
        super(config.a, config.b, null, config.c.a);
        callback = config.c;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        callback.b(new c.u.a.b_2(db));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int from, int to) {
        callback.c(new c.u.a.b_2(db), from, to);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int from, int to) {
        // Downgrades go to the upgrade hook c, whereas the support helper has a separate downgrade
        // callback.
        callback.c(new c.u.a.b_2(db), from, to);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        callback.d(new c.u.a.b_2(db));
    }

    public abstract static class a_2 {
        public final int a;

        public a_2(int version) {
            a = version;
        }

        public abstract void b(c.u.a.b_2 db);

        public abstract void c(c.u.a.b_2 db, int from, int to);

        public abstract void d(c.u.a.b_2 db);
    }

    public static class b_2 {
        public final Context a;
        public final String b;
        public final a_2 c;

        /**
         * noBackup is ignored here.
         */
        public b_2(Context context, String name, a_2 callback, boolean noBackup) {
            a = context;
            b = name;
            c = callback;
        }
    }

    public interface d_2 {
        c_2 a(b_2 config);
    }
}
