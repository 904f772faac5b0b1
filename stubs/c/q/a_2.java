// Stand-in for Room's static helpers (shrunk name): the database builder and the cursor's column lookup.
package c.q;

import android.content.Context;
import android.database.Cursor;

import c.s.l;

public class a_2 {
    public static l.a_2 e(Context context, Class<? extends l> type, String name) {
        return new l.a_2(context, type, name);
    }

    public static int g(Cursor cursor, String column) {
        return cursor.getColumnIndexOrThrow(column);
    }
}
