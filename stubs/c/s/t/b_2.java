// Stand-in for Room's database utilities (shrunk name): queries with bound values, and the drop of FTS sync triggers.
package c.s.t;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteCursor;
import android.os.CancellationSignal;

import c.s.l;
import c.s.n;

public class b_2 {
    public static void a(c.u.a.b_2 db) {
        try (Cursor cursor = db.a.rawQuery("SELECT name FROM sqlite_master WHERE type = ? AND name LIKE ?", new String[]{"trigger", "room_fts_content_sync_%"})) {
            while (cursor.moveToNext()) {
                db.f("DROP TRIGGER IF EXISTS `" + cursor.getString(0) + "`");
            }
        }
    }

    /**
     * The copy flag is ignored. Room may copy a small windowed result into memory, but this stub
     * always returns the live cursor.
     */
    public static Cursor b(l db, n query, boolean copy, CancellationSignal signal) {
        return db.a_5.a.rawQueryWithFactory((database, driver, table, program) -> {
            for (int i = 0; i < query.b.length; i++) {
                DatabaseUtils.bindObjectToProgram(program, i + 1, query.b[i]);
            }
            return new SQLiteCursor(driver, table, program);
        }, query.a, null, null, signal);
    }
}
