/*
 * Concrete mydb that defines a four-table SQLite schema and hands out DAO objects built on demand.
 * d builds a callback whose methods create, drop and check those tables, wraps it with the
 * configuration's context and name, and returns what config.a produces from that. c lists the four
 * table names, e and f return an empty list and an empty set, and g maps each DAO type and Marker
 * to an empty list. The three DAO getters use this instance as their lock, and each builds its DAO
 * at most once.
 */
package com.velmedex.fontkeyboard.logic.db;

import app.font.dao.CustomFontDao;
import app.font.dao.CustomFontDaoImpl;
import app.font.dao.FontConversionDao;
import app.font.dao.FontConversionDaoImpl;
import app.font.dao.Marker;
import app.font.dao.WordDao;
import app.font.dao.WordDaoImpl;

import android.content.Context;

import c.s.j;
import c.s.l;
import c.s.m;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class mydb_Impl extends mydb {
	/**
	 * Each DAO field is volatile so that the unlocked null check in its getter sees an object that
	 * was fully built inside the synchronized block.
	 */
	public volatile CustomFontDao customFontsDao;
	
	public volatile WordDao wordDao;

	public volatile FontConversionDao fontConversionDao;
	
	@Override
	public c.u.a.c_2 d(c.s.d_2 config) {
		// The callback gets the integer 1 and the two strings given at its end; the first string
		// is the same hash that a writes into room_master_table.
		m callback = new m(config, new m.a_2(1) {

			@Override
			public void a(c.u.a.b_2 db) {
				// a creates every table with IF NOT EXISTS, so running it on a database that
				// already has them keeps their data; the column lists here must agree with the
				// expectations built in g, or that check fails.
				db.f("CREATE TABLE IF NOT EXISTS `CustomFontsModel` (`id` INTEGER NOT NULL, `display_name` TEXT, `custom_typeface` TEXT, `isFree` INTEGER NOT NULL, `shoulddisplay` INTEGER NOT NULL, PRIMARY KEY(`id`))");
				db.f("CREATE TABLE IF NOT EXISTS `words` (`word` TEXT NOT NULL, PRIMARY KEY(`word`))");
				db.f("CREATE TABLE IF NOT EXISTS `fontsconversion` (`index` INTEGER NOT NULL, `codepoint` TEXT NOT NULL, `fontname` TEXT NOT NULL, `length` INTEGER NOT NULL, PRIMARY KEY(`index`, `codepoint`, `fontname`))");
				db.f("CREATE TABLE IF NOT EXISTS `precompiled` (`id` INTEGER NOT NULL, `deletes` TEXT, `words` TEXT, `belowThresholdWords` TEXT, `defaultMaxEditDistance` INTEGER NOT NULL, `defaultPrefixLength` INTEGER NOT NULL, `defaultCountThreshold` INTEGER NOT NULL, `defaultInitialCapacity` INTEGER NOT NULL, `defaultCompactLevel` INTEGER NOT NULL, `initialCapacity` INTEGER NOT NULL, `maxDictionaryEditDistance` INTEGER NOT NULL, `prefixLength` INTEGER NOT NULL, `countThreshold` INTEGER NOT NULL, `compactMask` INTEGER NOT NULL, `maxLength` INTEGER NOT NULL, PRIMARY KEY(`id`))");
				db.f("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
				// INSERT OR REPLACE on the fixed id 42 keeps a single row, so repeated runs
				// overwrite the stored hash instead of adding rows.
				db.f("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5dce50545cfca83af1cdff837cb5cdd8')");
			}

			@Override
			public void b(c.u.a.b_2 db) {
				// b drops the four data tables but leaves room_master_table in place; the loop
				// after it only null-checks each entry of g, throwing NullPointerException on a
				// null, and calls nothing on the entries.
				db.f("DROP TABLE IF EXISTS `CustomFontsModel`");
				db.f("DROP TABLE IF EXISTS `words`");
				db.f("DROP TABLE IF EXISTS `fontsconversion`");
				db.f("DROP TABLE IF EXISTS `precompiled`");
				List<l.b_2> callbacks = mydb_Impl.this.g;
				if (callbacks != null) {
					int index = 0;
					int size = callbacks.size();

					while (index < size) {
						Objects.requireNonNull(mydb_Impl.this.g.get(index));
						++index;
					}
				}
			}

			@Override
			public void c(c.u.a.b_2 db) {
				// c runs the same null-check loop over g as b, without touching any table.
				List<l.b_2> callbacks = mydb_Impl.this.g;
				if (callbacks != null) {
					int index = 0;
					int size = callbacks.size();

					while (index < size) {
						Objects.requireNonNull(mydb_Impl.this.g.get(index));
						++index;
					}
				}
			}

			@Override
			public void d(c.u.a.b_2 db) {
				// d stores the opened database in a_5 and passes it to k before the loop, so both
				// are done before any entry of g has a called with db; unlike b and c, this loop
				// calls each entry.
				mydb_Impl.this.a_5 = db;
				mydb_Impl.this.k(db);
				List<l.b_2> callbacks = mydb_Impl.this.g;
				if (callbacks != null) {
					int index = 0;
					int size = callbacks.size();

					while (index < size) {
						mydb_Impl.this.g.get(index).a(db);
						++index;
					}
				}
			}

			@Override
			public void e(c.u.a.b_2 db) {
			}

			@Override
			public void f(c.u.a.b_2 db) {
				c.s.t.b_2.a(db);
			}

			@Override
			public m.b_2 g(c.u.a.b_2 db) {
				// g checks CustomFontsModel, words, fontsconversion and precompiled in that order
				// and returns at the first mismatch, so later tables are not read; the failure
				// message carries both the expected and the found description.
				HashMap columns = new HashMap(5);
				// The arguments mirror the CREATE statement: the boolean is true for NOT NULL
				// columns, and the number is the column's place in the primary key, so id gets 1
				// and display_name, which is nullable and outside the key, gets false and 0.
				columns.put("id", new c.s.t.d_2.a_2("id", "INTEGER", true, 1, null, 1));
				columns.put("display_name", new c.s.t.d_2.a_2("display_name", "TEXT", false, 0, null, 1));
				columns.put("custom_typeface", new c.s.t.d_2.a_2("custom_typeface", "TEXT", false, 0, null, 1));
				columns.put("isFree", new c.s.t.d_2.a_2("isFree", "INTEGER", true, 0, null, 1));
				columns.put("shoulddisplay", new c.s.t.d_2.a_2("shoulddisplay", "INTEGER", true, 0, null, 1));
				HashSet foreignKeys = new HashSet(0);
				HashSet indices = new HashSet(0);
				c.s.t.d_2 expected = new c.s.t.d_2("CustomFontsModel", columns, foreignKeys, indices);
				c.s.t.d_2 found = c.s.t.d_2.a(db, "CustomFontsModel");
				if (!expected.equals(found)) {
					return new m.b_2(false, "CustomFontsModel(com.velmedex.fontkeyboard.logic.model.CustomFontsModel).\n Expected:\n" + expected + "\n Found:\n" + found);
				} else {
					columns = new HashMap(1);
					columns.put("word", new c.s.t.d_2.a_2("word", "TEXT", true, 1, null, 1));
					foreignKeys = new HashSet(0);
					indices = new HashSet(0);
					expected = new c.s.t.d_2("words", columns, foreignKeys, indices);
					found = c.s.t.d_2.a(db, "words");
					if (!expected.equals(found)) {
						return new m.b_2(false, "words(com.velmedex.fontkeyboard.logic.model.words).\n Expected:\n" + expected + "\n Found:\n" + found);
					} else {
						columns = new HashMap(4);
						// The composite key index, codepoint, fontname gets positions 1, 2 and 3
						// in the order of its PRIMARY KEY clause, while length, which is outside
						// the key, gets 0.
						columns.put("index", new c.s.t.d_2.a_2("index", "INTEGER", true, 1, null, 1));
						columns.put("codepoint", new c.s.t.d_2.a_2("codepoint", "TEXT", true, 2, null, 1));
						columns.put("fontname", new c.s.t.d_2.a_2("fontname", "TEXT", true, 3, null, 1));
						columns.put("length", new c.s.t.d_2.a_2("length", "INTEGER", true, 0, null, 1));
						foreignKeys = new HashSet(0);
						indices = new HashSet(0);
						expected = new c.s.t.d_2("fontsconversion", columns, foreignKeys, indices);
						found = c.s.t.d_2.a(db, "fontsconversion");
						if (!expected.equals(found)) {
							return new m.b_2(false, "fontsconversion(com.velmedex.fontkeyboard.logic.model.fontsconversion).\n Expected:\n" + expected + "\n Found:\n" + found);
						} else {
							// The fifteen columns match the precompiled CREATE statement; only
							// deletes, words and belowThresholdWords are marked nullable.
							columns = new HashMap(15);
							columns.put("id", new c.s.t.d_2.a_2("id", "INTEGER", true, 1, null, 1));
							columns.put("deletes", new c.s.t.d_2.a_2("deletes", "TEXT", false, 0, null, 1));
							columns.put("words", new c.s.t.d_2.a_2("words", "TEXT", false, 0, null, 1));
							columns.put("belowThresholdWords", new c.s.t.d_2.a_2("belowThresholdWords", "TEXT", false, 0, null, 1));
							columns.put("defaultMaxEditDistance", new c.s.t.d_2.a_2("defaultMaxEditDistance", "INTEGER", true, 0, null, 1));
							columns.put("defaultPrefixLength", new c.s.t.d_2.a_2("defaultPrefixLength", "INTEGER", true, 0, null, 1));
							columns.put("defaultCountThreshold", new c.s.t.d_2.a_2("defaultCountThreshold", "INTEGER", true, 0, null, 1));
							columns.put("defaultInitialCapacity", new c.s.t.d_2.a_2("defaultInitialCapacity", "INTEGER", true, 0, null, 1));
							columns.put("defaultCompactLevel", new c.s.t.d_2.a_2("defaultCompactLevel", "INTEGER", true, 0, null, 1));
							columns.put("initialCapacity", new c.s.t.d_2.a_2("initialCapacity", "INTEGER", true, 0, null, 1));
							columns.put("maxDictionaryEditDistance", new c.s.t.d_2.a_2("maxDictionaryEditDistance", "INTEGER", true, 0, null, 1));
							columns.put("prefixLength", new c.s.t.d_2.a_2("prefixLength", "INTEGER", true, 0, null, 1));
							columns.put("countThreshold", new c.s.t.d_2.a_2("countThreshold", "INTEGER", true, 0, null, 1));
							columns.put("compactMask", new c.s.t.d_2.a_2("compactMask", "INTEGER", true, 0, null, 1));
							columns.put("maxLength", new c.s.t.d_2.a_2("maxLength", "INTEGER", true, 0, null, 1));
							foreignKeys = new HashSet(0);
							indices = new HashSet(0);
							expected = new c.s.t.d_2("precompiled", columns, foreignKeys, indices);
							found = c.s.t.d_2.a(db, "precompiled");
							if (!expected.equals(found)) {
								return new m.b_2(false, "precompiled(com.velmedex.fontkeyboard.logic.model.precompiled).\n Expected:\n" + expected + "\n Found:\n" + found);
							} else {
								// Reached only when all four tables match, with no message.
								return new m.b_2(true, null);
							}
						}
					}
				}
			}
		}, "5dce50545cfca83af1cdff837cb5cdd8", "077b39d4336d7c9bc23a47543cca0cc9");
		// A null context throws here, before any helper configuration is built.
		Context context = config.b;
		String name = config.c;
		if (context == null) {
			throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
		}
		// The helper configuration bundles the context, the database name and the callback above;
		// config.a turns it into the value that d returns.
		c.u.a.c_2.b_2 openHelperConfig = new c.u.a.c_2.b_2(context, name, callback, false);
		return config.a.a(openHelperConfig);
	}
	
	@Override
	public j c() {
		HashMap<String, String> shadowTables = new HashMap<>(0);
		HashMap<String, Set<String>> viewTables = new HashMap<>(0);
		// Both maps are empty and are passed along with the same four table names that a creates.
		return new j(this, shadowTables, viewTables, "CustomFontsModel", "words", "fontsconversion", "precompiled");
	}
	
	@Override
	public List<c.s.s.b_2> e(Map<Class<? extends c.s.s.a_2>, c.s.s.a_2> autoMigrationSpecs) {
		// Returns an empty list whatever map is passed; the argument is never read.
		return Arrays.asList(new c.s.s.b_2[0]);
	}
	
	@Override
	public Set<Class<? extends c.s.s.a_2>> f() {
		return new HashSet<>();
	}
	
	@Override
	public Map<Class<?>, List<Class<?>>> g() {
		HashMap converters = new HashMap();
		converters.put(CustomFontDao.class, Collections.emptyList());
		converters.put(WordDao.class, Collections.emptyList());
		converters.put(FontConversionDao.class, Collections.emptyList());
		// Marker gets an entry just like the three DAO types, although no getter here returns one.
		converters.put(Marker.class, Collections.emptyList());
		return converters;
	}
	
	@Override
	public CustomFontDao getCustomFontsDao() {
		// Double-checked creation: once the DAO exists, the first read skips the lock; inside the
		// lock the null test runs again, so two racing threads build one CustomFontDaoImpl and
		// both return it.
		CustomFontDao dao;
		if (this.customFontsDao != null) {
			dao = this.customFontsDao;
		} else {
			synchronized (this) {
				if (this.customFontsDao == null) {
					this.customFontsDao = new CustomFontDaoImpl(this);
				}
				dao = this.customFontsDao;
			}
		}
		return dao;
	}
	
	@Override
	public WordDao getWordDao() {
		// Same double-checked pattern as getCustomFontsDao, building at most one WordDaoImpl bound
		// to this database.
		WordDao dao;
		if (this.wordDao != null) {
			dao = this.wordDao;
		} else {
			synchronized (this) {
				if (this.wordDao == null) {
					this.wordDao = new WordDaoImpl(this);
				}
				dao = this.wordDao;
			}
		}
		return dao;
	}
	
	@Override
	public FontConversionDao getFontConversionDao() {
		// Same double-checked pattern, building at most one FontConversionDaoImpl bound to this
		// database.
		FontConversionDao dao;
		if (this.fontConversionDao != null) {
			dao = this.fontConversionDao;
		} else {
			synchronized (this) {
				if (this.fontConversionDao == null) {
					this.fontConversionDao = new FontConversionDaoImpl(this);
				}
				dao = this.fontConversionDao;
			}
		}
		return dao;
	}
}
