// Stand-in for Room's table description (shrunk name): the columns read back through pragma_table_info.
package c.s.t;

import android.database.Cursor;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class d_2 {
    public final String name;
    public final Map<String, a_2> columns;

    /**
     * Foreign keys and indices are dropped, so unlike in Room's table description they never take
     * part in equals.
     */
    public d_2(String name, Map<String, a_2> columns, Set<?> foreignKeys, Set<?> indices) {
        this.name = name;
        this.columns = columns;
    }

    public static d_2 a(c.u.a.b_2 db, String table) {
        Map<String, a_2> columns = new HashMap<>();
        try (Cursor cursor = db.a.rawQuery("SELECT * FROM pragma_table_info(?)", new String[]{table})) {
            while (cursor.moveToNext()) {
                String column = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                columns.put(column, new a_2(column, cursor.getString(cursor.getColumnIndexOrThrow("type")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("notnull")) != 0,
                        cursor.getInt(cursor.getColumnIndexOrThrow("pk")), null, 2));
            }
        }
        return new d_2(table, columns, null, null);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof d_2 && name.equals(((d_2) o).name) && columns.equals(((d_2) o).columns);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, columns);
    }

    @Override
    public String toString() {
        return "TableInfo{name='" + name + "', columns=" + columns + "}";
    }

    public static class a_2 {
        final String name, type;
        final boolean notNull;
        final int primaryKeyPosition;

        public a_2(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue, int createdFrom) {
            this.name = name;
            this.type = type;
            this.notNull = notNull;
            this.primaryKeyPosition = primaryKeyPosition;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof a_2)) {
                return false;
            }
            a_2 other = (a_2) o;
            // Room compares columns by type affinity and, for some columns, by default value. This
            // stub compares the declared type text ignoring case, so INT and INTEGER differ here.
            return name.equals(other.name) && type.equalsIgnoreCase(other.type) && notNull == other.notNull
                    && primaryKeyPosition == other.primaryKeyPosition;
        }

        @Override
        public int hashCode() {
            return name.hashCode();
        }

        @Override
        public String toString() {
            return "Column{name='" + name + "', type='" + type + "', notNull=" + notNull + ", primaryKeyPosition=" + primaryKeyPosition + "}";
        }
    }
}
