/*
 * Maps PurchaseItem objects to and from rows of the CustomFontsModel table. The constructor builds
 * one insertion adapter, which supplies the SQL and the binding that both insert methods share.
 * Each query method builds a statement, reads every row into a new PurchaseItem and returns the
 * rows in id order. Booleans are stored as 1 and 0, and any nonzero value reads back as true; null
 * strings are bound through o() and read back as null. Every method calls database.b() first, and
 * the inserts call the adapter after a() and i(), then n(), with j() in a finally.
 */
package app.font.dao;

import android.database.Cursor;

import app.billing.model.PurchaseItem;

import c.s.f_2;
import c.s.l;
import c.s.n;

import java.util.ArrayList;
import java.util.List;

public final class CustomFontDaoImpl implements CustomFontDao {
    /**
     * The adapter and every query use this one l instance, so all reads and writes go through the
     * same database.
     */
    public final l database;

    public final f_2<PurchaseItem> insertionAdapter;

    public CustomFontDaoImpl(l database) {
        this.database = database;
        // Binding positions follow the INSERT column list: id, name to display_name, typeface to
        // custom_typeface, autoRenew to isFree, displayed to shoulddisplay. The reads must mirror
        // this mapping.
        this.insertionAdapter = new f_2<PurchaseItem>(database) {
            @Override
            public String c() {
                // With INSERT OR REPLACE, a row that clashes with an existing one on a unique or
                // primary key overwrites that row instead of failing. insertAll depends on this
                // when it gives out ids 0 to n-1 again on a later call.
                return "INSERT OR REPLACE INTO `CustomFontsModel` (`id`,`display_name`,`custom_typeface`,`isFree`,`shoulddisplay`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void e(c.u.a.f_2 statement, PurchaseItem value) {
                statement.x(1, value.id);
                if (value.name == null) {
                    statement.o(2);
                } else {
                    statement.g(2, value.name);
                }
                if (value.typeface == null) {
                    statement.o(3);
                } else {
                    statement.g(3, value.typeface);
                }
                final int _tmp;
                _tmp = value.autoRenew ? 1 : 0;
                statement.x(4, _tmp);
                // true is bound as 1 and false as 0, the same encoding that getDisplayedFonts
                // binds for its filter.
                statement.x(5, value.displayed ? 1 : 0);
            }
        };
    }

    @Override
    public List<PurchaseItem> getDisplayedFonts(boolean shoulddisplay) {
        // ORDER BY id returns the rows in the order insertAll numbered them. With no matching rows
        // the result is an empty list.
        final String _sql = "SELECT * FROM customfontsmodel WHERE shoulddisplay = ? ORDER BY id";
        final n _statement = n.n(_sql, 1);
        // Encoded the same way the insert writes displayed, so true matches only rows stored with
        // 1.
        _statement.x(1, shoulddisplay ? 1 : 0);
        this.database.b();
        final Cursor _cursor = c.s.t.b_2.b(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = c.q.a_2.g(_cursor, "id");
            final int _cursorIndexOfDisplayName = c.q.a_2.g(_cursor, "display_name");
            final int _cursorIndexOfCustomTypeface = c.q.a_2.g(_cursor, "custom_typeface");
            final int _cursorIndexOfIsFree = c.q.a_2.g(_cursor, "isFree");
            final int _cursorIndexOfShoulddisplay = c.q.a_2.g(_cursor, "shoulddisplay");
            final List<PurchaseItem> _result = new ArrayList<PurchaseItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PurchaseItem _item = new PurchaseItem();
                // This read is the reverse of the insert mapping: id, display_name into name,
                // custom_typeface into typeface, isFree into autoRenew, shoulddisplay into
                // displayed.
                _item.id = _cursor.getInt(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                    _item.name = null;
                } else {
                    _item.name = _cursor.getString(_cursorIndexOfDisplayName);
                }
                if (_cursor.isNull(_cursorIndexOfCustomTypeface)) {
                    _item.typeface = null;
                } else {
                    _item.typeface = _cursor.getString(_cursorIndexOfCustomTypeface);
                }
                final boolean _tmpAutoRenew;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsFree);
                // Any nonzero isFree reads as true, not only 1.
                _tmpAutoRenew = _tmp_1 != 0;
                _item.autoRenew = _tmpAutoRenew;
                _item.displayed = _cursor.getInt(_cursorIndexOfShoulddisplay) != 0;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.y();
        }
    }

    @Override
    public List<PurchaseItem> getAllFonts() {
        // The lowercase table name matches the insert's CustomFontsModel because SQLite table
        // names are case-insensitive.
        final String _sql = "SELECT * FROM customfontsmodel ORDER BY id";
        final n _statement = n.n(_sql, 0);
        this.database.b();
        final Cursor _cursor = c.s.t.b_2.b(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = c.q.a_2.g(_cursor, "id");
            final int _cursorIndexOfDisplayName = c.q.a_2.g(_cursor, "display_name");
            final int _cursorIndexOfCustomTypeface = c.q.a_2.g(_cursor, "custom_typeface");
            final int _cursorIndexOfIsFree = c.q.a_2.g(_cursor, "isFree");
            final int _cursorIndexOfShoulddisplay = c.q.a_2.g(_cursor, "shoulddisplay");
            final List<PurchaseItem> _result = new ArrayList<PurchaseItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PurchaseItem _item = new PurchaseItem();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                    _item.name = null;
                } else {
                    _item.name = _cursor.getString(_cursorIndexOfDisplayName);
                }
                if (_cursor.isNull(_cursorIndexOfCustomTypeface)) {
                    _item.typeface = null;
                } else {
                    _item.typeface = _cursor.getString(_cursorIndexOfCustomTypeface);
                }
                final boolean _tmpAutoRenew;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsFree);
                _tmpAutoRenew = _tmp != 0;
                _item.autoRenew = _tmpAutoRenew;
                _item.displayed = _cursor.getInt(_cursorIndexOfShoulddisplay) != 0;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.y();
        }
    }

    /**
     * Same sequence as insertFontList. The only difference is that the varargs array goes to h()
     * where the list version calls f().
     */
    @Override
    public void insertFonts(PurchaseItem... fonts) {
        this.database.b();
        this.database.a();
        this.database.i();
        try {
            this.insertionAdapter.h(fonts);
            // n() runs only when the adapter call returns normally.
            this.database.n();
        } finally {
            // j() sits in finally, so it runs whether the adapter call or n() throws.
            this.database.j();
        }
    }

    @Override
    public void insertFontList(List<PurchaseItem> fontList) {
        this.database.b();
        this.database.a();
        this.database.i();
        try {
            this.insertionAdapter.f(fontList);
            this.database.n();
        } finally {
            this.database.j();
        }
    }
}
