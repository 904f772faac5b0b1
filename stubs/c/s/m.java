// Stand-in for Room's open-helper callback (shrunk name): creates the tables, writes and checks the identity hash and validates the schema on open.
package c.s;

import android.database.Cursor;

public class m extends c.u.a.c_2.a_2 {
    final a_2 delegate;
    final String hash, legacyHash;

    public m(d_2 config, a_2 delegate, String hash, String legacyHash) {
        super(delegate.a);
        this.delegate = delegate;
        this.hash = hash;
        this.legacyHash = legacyHash;
    }

    @Override
    public void b(c.u.a.b_2 db) {
        delegate.a(db);
        delegate.c(db);
    }

    @Override
    public void c(c.u.a.b_2 db, int from, int to) {
        // There are no migrations: the tables are dropped and created anew.
        delegate.e(db);
        delegate.b(db);
        delegate.a(db);
        delegate.f(db);
    }

    @Override
    public void d(c.u.a.b_2 db) {
        db.f("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        String found = null;
        try (Cursor cursor = db.a.rawQuery("SELECT identity_hash FROM room_master_table WHERE id = ?", new String[]{"42"})) {
            if (cursor.moveToFirst()) {
                found = cursor.getString(0);
            }
        }
        if (found != null && !found.equals(hash) && !found.equals(legacyHash)) {
            throw new IllegalStateException("The database's identity hash " + found + " is not the expected " + hash);
        }
        // Unlike Room, which runs this schema check only when room_master_table is missing or
        // after migrations, this stub checks on every open. It also passes a database whose master
        // table has no hash row, where Room throws.
        b_2 result = delegate.g(db);
        if (!result.a) {
            throw new IllegalStateException(result.b);
        }
        if (found == null) {
            db.a.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", new Object[]{hash});
        }
        delegate.d(db);
    }

    public abstract static class a_2 {
        public final int a;

        public a_2(int version) {
            a = version;
        }

        public abstract void a(c.u.a.b_2 db);

        public abstract void b(c.u.a.b_2 db);

        public abstract void c(c.u.a.b_2 db);

        public abstract void d(c.u.a.b_2 db);

        public abstract void e(c.u.a.b_2 db);

        public abstract void f(c.u.a.b_2 db);

        public abstract b_2 g(c.u.a.b_2 db);
    }

    public static class b_2 {
        public final boolean a;
        public final String b;

        public b_2(boolean valid, String message) {
            a = valid;
            b = message;
        }
    }
}
