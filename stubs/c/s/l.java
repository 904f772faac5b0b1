// Stand-in for Room's database base class (shrunk name): builds the generated _Impl and runs its transactions on android.database.sqlite.
package c.s;

import android.content.Context;
import android.os.Looper;

import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class l {
    public List<b_2> g;
    public c.u.a.b_2 a_5;

    public abstract c.u.a.c_2 d(d_2 config);

    public abstract j c();

    public abstract List<c.s.s.b_2> e(Map<Class<? extends c.s.s.a_2>, c.s.s.a_2> specs);

    public abstract Set<Class<? extends c.s.s.a_2>> f();

    public abstract Map<Class<?>, List<Class<?>>> g();

    public void k(c.u.a.b_2 db) {
        // No table observers in this app, so there is nothing to start tracking.
    }

    public void a() {
        if (Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread");
        }
    }

    public void b() {
        // Transactions are plain framework ones here, never suspended: nothing to check.
    }

    public void i() {
        a_5.a.beginTransaction();
    }

    public void n() {
        a_5.a.setTransactionSuccessful();
    }

    public void j() {
        a_5.a.endTransaction();
    }

    public static class a_2 {
        final Context context;
        final Class<? extends l> type;
        public final String b;
        public c_2 i;
        public boolean j, k, l_2;

        public a_2(Context context, Class<? extends l> type, String name) {
            this.context = context;
            this.type = type;
            this.b = name;
        }

        public l b() {
            l db;
            try {
                db = (l) Class.forName(type.getName() + "_Impl").getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create " + type.getName() + "_Impl", e);
            }
            db.c();
            // Opening runs the delegate: tables created, identity checked, schema validated.
            db.d(new d_2(c.u.a.c_2::new, context, b)).getWritableDatabase();
            return db;
        }
    }

    public abstract static class b_2 {
        public void a(c.u.a.b_2 db) {
        }
    }

    public enum c_2 {
        AUTOMATIC
    }
}
