/*
 * Stores SkuInfo rows in the fontsconversion table and looks one up by codepoint. The
 * constructor's adapter supplies the INSERT OR REPLACE SQL and binds index, codepoint, fontName
 * and length. insertConversions applies the adapter to the whole array after a() and i(), then
 * n(), with j() in a finally. findByCodepoint binds the code point, reads at most the first
 * matching row and returns null when there is none.
 */
package app.font.dao;

import android.database.Cursor;

import app.billing.model.SkuInfo;

import c.s.f_2;
import c.s.l;
import c.s.n;

public final class FontConversionDaoImpl implements FontConversionDao {
    public final l database;

    public final f_2<SkuInfo> insertionAdapter;

    public FontConversionDaoImpl(l database) {
        this.database = database;
        // Binding positions follow the INSERT column list: index, codepoint, fontName to fontname,
        // length. Reads reverse this mapping.
        this.insertionAdapter = new f_2<SkuInfo>(database) {
            @Override
            public String c() {
                return "INSERT OR REPLACE INTO `fontsconversion` (`index`,`codepoint`,`fontname`,`length`) VALUES (?,?,?,?)";
            }

            @Override
            public void e(c.u.a.f_2 stmt, SkuInfo value) {
                stmt.x(1, value.index);
                if (value.codepoint == null) {
                    stmt.o(2);
                } else {
                    stmt.g(2, value.codepoint);
                }
                if (value.fontName == null) {
                    stmt.o(3);
                } else {
                    stmt.g(3, value.fontName);
                }
                stmt.x(4, value.length);
            }
        };
    }

    @Override
    public SkuInfo findByCodepoint(String codepoint) {
        // The query has no ORDER BY or LIMIT. If several rows share a codepoint, only the first
        // row the cursor yields is returned.
        final String _sql = "SELECT * FROM fontsconversion WHERE codepoint = ? ";
        final n _statement = n.n(_sql, 1);
        if (codepoint == null) {
            // A null argument becomes SQL NULL. Because codepoint = NULL is never true in SQL, a
            // null codepoint always returns null.
            _statement.o(1);
        } else {
            _statement.g(1, codepoint);
        }
        this.database.b();
        SkuInfo _result = null;
        final Cursor _cursor = c.s.t.b_2.b(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfIndex = c.q.a_2.g(_cursor, "index");
            final int _cursorIndexOfCodepoint = c.q.a_2.g(_cursor, "codepoint");
            final int _cursorIndexOfFontname = c.q.a_2.g(_cursor, "fontname");
            final int _cursorIndexOfLength = c.q.a_2.g(_cursor, "length");
            // An empty cursor skips this block, so _result stays null.
            if (_cursor.moveToFirst()) {
                _result = new SkuInfo();
                _result.index = _cursor.getInt(_cursorIndexOfIndex);
                if (_cursor.isNull(_cursorIndexOfCodepoint)) {
                    _result.codepoint = null;
                } else {
                    _result.codepoint = _cursor.getString(_cursorIndexOfCodepoint);
                }
                if (_cursor.isNull(_cursorIndexOfFontname)) {
                    _result.fontName = null;
                } else {
                    _result.fontName = _cursor.getString(_cursorIndexOfFontname);
                }
                _result.length = _cursor.getInt(_cursorIndexOfLength);
            }
            return _result;
        } finally {
            // The cursor is closed and y() is called even when reading the row throws.
            _cursor.close();
            _statement.y();
        }
    }

    @Override
    public void insertConversions(SkuInfo... conversions) {
        this.database.b();
        this.database.a();
        this.database.i();
        try {
            this.insertionAdapter.h(conversions);
            this.database.n();
        } finally {
            // j() runs whether the adapter call or n() throws. n() is reached only on success.
            this.database.j();
        }
    }
}
