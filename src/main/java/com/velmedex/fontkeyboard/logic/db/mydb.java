/*
 * Declares the app's database type with accessors for three DAOs and a process-wide shared
 * instance that every caller reaches through getInstance, which builds it on first use and stores
 * it in the public static field.
 */
package com.velmedex.fontkeyboard.logic.db;

import app.font.dao.CustomFontDao;
import app.font.dao.FontConversionDao;
import app.font.dao.WordDao;

import android.content.Context;

import c.s.l;

public abstract class mydb extends l {
	public static mydb instance;

	public abstract CustomFontDao getCustomFontsDao();

	public abstract WordDao getWordDao();

	public abstract FontConversionDao getFontConversionDao();

	/**
	 * The method is synchronized on the class, so two threads cannot both see a null instance and
	 * build it twice; the context is used only on that first call, and later calls ignore it.
	 */
	public static synchronized mydb getInstance(Context context) {
		if (instance == null) {
			l.a_2 builder = c.q.a_2.e(context, mydb.class, "database-name");
			builder.j = builder.b != null;
			builder.i = l.c_2.AUTOMATIC;
			builder.k = false;
			builder.l_2 = true;
			instance = (mydb) builder.b();
		}
		return instance;
	}
}
