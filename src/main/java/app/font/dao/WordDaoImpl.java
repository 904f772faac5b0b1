/*
 * Keeps single-column SkuKey rows in the words table and offers an exact lookup, a row count, a
 * bulk insert and a LIKE search. The adapter binds only the word, and a null word goes through
 * o(). Each query binds its argument, reads the cursor into new SkuKey objects, then closes the
 * cursor and calls y() in finally. insertWords runs the adapter after a() and i(), then n(), with
 * j() in a finally.
 */
package app.font.dao;

import android.database.Cursor;

import app.billing.model.SkuKey;

import c.s.f_2;
import c.s.l;
import c.s.n;

import java.util.ArrayList;
import java.util.List;

public final class WordDaoImpl implements WordDao {
    public final l database;

    public final f_2<SkuKey> insertionAdapter;

    public WordDaoImpl(l database) {
        this.database = database;
        this.insertionAdapter = new f_2<SkuKey>(database) {
            @Override
            public String c() {
                // A row that breaks a unique constraint replaces the existing row instead of
                // making the insert fail.
                return "INSERT OR REPLACE INTO `words` (`word`) VALUES (?)";
            }

            @Override
            public void e(c.u.a.f_2 stmt, SkuKey value) {
                if (value.word == null) {
                    stmt.o(1);
                } else {
                    stmt.g(1, value.word);
                }
            }
        };
    }

    @Override
    public SkuKey findWord(String word) {
        final String _sql = "SELECT word FROM words WHERE word = ?";
        final n _statement = n.n(_sql, 1);
        // A null word becomes SQL NULL. word = NULL never matches, so the method returns null.
        if (word == null) {
            _statement.o(1);
        } else {
            _statement.g(1, word);
        }
        this.database.b();
        SkuKey _result = null;
        final Cursor _cursor = c.s.t.b_2.b(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfWord = c.q.a_2.g(_cursor, "word");
            if (_cursor.moveToFirst()) {
                final String _tmpWord;
                if (_cursor.isNull(_cursorIndexOfWord)) {
                    _tmpWord = null;
                } else {
                    _tmpWord = _cursor.getString(_cursorIndexOfWord);
                }
                _result = new SkuKey(_tmpWord);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.y();
        }
    }

    @Override
    public int countWords() {
        final String _sql = "SELECT COUNT(*) FROM words";
        final n _statement = n.n(_sql, 0);
        this.database.b();
        final Cursor _cursor = c.s.t.b_2.b(this.database, _statement, false, null);
        try {
            final int _result;
            // COUNT(*) always returns exactly one row, so the else branch is only a guard. An
            // empty table yields 0 from getInt(0).
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.y();
        }
    }

    @Override
    public void insertWords(List<SkuKey> words) {
        this.database.b();
        this.database.a();
        this.database.i();
        try {
            this.insertionAdapter.f(words);
            this.database.n();
        } finally {
            this.database.j();
        }
    }

    @Override
    public List<SkuKey> findWordsLike(String pattern) {
        // The pattern is used as given, so the caller supplies any % or _ wildcards. length(word)
        // > 3 drops words of three or fewer characters: "ca%" matches "cats" but not "cat".
        // SQLite's LIKE ignores case for ASCII letters by default.
        final String _sql = "SELECT * FROM words WHERE word LIKE ? AND length(word) > 3 ";
        final n _statement = n.n(_sql, 1);
        // A null pattern makes LIKE NULL, which never matches, so the result is an empty list.
        if (pattern == null) {
            _statement.o(1);
        } else {
            _statement.g(1, pattern);
        }
        this.database.b();
        final Cursor _cursor = c.s.t.b_2.b(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfWord = c.q.a_2.g(_cursor, "word");
            final List<SkuKey> _result = new ArrayList<SkuKey>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpWord;
                if (_cursor.isNull(_cursorIndexOfWord)) {
                    _tmpWord = null;
                } else {
                    _tmpWord = _cursor.getString(_cursorIndexOfWord);
                }
                _result.add(new SkuKey(_tmpWord));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.y();
        }
    }
}
