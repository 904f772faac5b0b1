/*
 * Robolectric tests of the mydb database and its three DAOs. They check that font rows keep their
 * insertion order after reopening, that hidden fonts can be filtered, that words are found by
 * exact and LIKE match and conversions by code point string, that opening fails on a table whose
 * schema differs, and that a failed batch leaves no rows. Writes go through off on a separate
 * thread while reads stay on the test thread. Clearing mydb.instance before each test, and again
 * partway through a test, makes getInstance open the database file afresh.
 */
package com.velmedex.fontkeyboard.logic.db;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.billing.model.PurchaseItem;
import app.billing.model.SkuInfo;
import app.billing.model.SkuKey;
import app.font.dao.CustomFontDao;
import app.font.dao.WordDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatabaseTest {
    final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        mydb.instance = null;
    }

    /** Runs a write off the main thread, as the app does; returns what it threw. */
    static Throwable off(Runnable write) throws InterruptedException {
        // The one-slot array lets the handler lambda pass the throwable back; join orders the
        // handler's write before the read that follows.
        Throwable[] thrown = new Throwable[1];
        Thread thread = new Thread(write);
        thread.setUncaughtExceptionHandler((t, e) -> thrown[0] = e);
        thread.start();
        thread.join();
        return thrown[0];
    }

    static PurchaseItem font(String name, boolean shown) {
        PurchaseItem font = new PurchaseItem();
        font.name = name;
        // The typeface is the lower-cased name, so Bold gives bold, which the filter test reads
        // back.
        font.typeface = name.toLowerCase();
        font.displayed = shown;
        return font;
    }

    static List<String> names(List<PurchaseItem> fonts) {
        List<String> names = new ArrayList<>();
        for (PurchaseItem font : fonts) {
            names.add(font.name);
        }
        return names;
    }

    @Test
    public void fontsKeepTheirOrderAfterReopeningAndHiddenOnesFilter() throws Exception {
        CustomFontDao dao = mydb.getInstance(context).getCustomFontsDao();
        // Script is shown and Bold and Fancy are hidden; getDisplayedFonts(false) is expected to
        // return the rows whose displayed flag equals false.
        List<PurchaseItem> fonts = new ArrayList<>(List.of(font("Script", true), font("Bold", false), font("Fancy", false)));
        assertNull(off(() -> dao.insertAll(fonts)));
        // Reopening means the order checked below must come from the stored rows.
        mydb.instance = null;
        CustomFontDao reopened = mydb.getInstance(context).getCustomFontsDao();
        assertEquals(List.of("Script", "Bold", "Fancy"), names(reopened.getAllFonts()));
        assertEquals(List.of("Bold", "Fancy"), names(reopened.getDisplayedFonts(false)));
        assertEquals("bold", reopened.getDisplayedFonts(false).get(0).typeface);

        // moved holds the same objects, so setting Fancy's flag after the list is built still
        // reaches the insert; the new order Fancy, Script, Bold replaces the old one, and only
        // Bold stays hidden.
        List<PurchaseItem> moved = new ArrayList<>(List.of(fonts.get(2), fonts.get(0), fonts.get(1)));
        fonts.get(2).displayed = true;
        assertNull(off(() -> reopened.insertAll(moved)));
        mydb.instance = null;
        CustomFontDao again = mydb.getInstance(context).getCustomFontsDao();
        assertEquals(List.of("Fancy", "Script", "Bold"), names(again.getAllFonts()));
        assertEquals(List.of("Bold"), names(again.getDisplayedFonts(false)));
    }

    @Test
    public void wordsAreFoundCountedAndPrefixMatchedAboveThreeLetters() throws Exception {
        WordDao dao = mydb.getInstance(context).getWordDao();
        assertEquals(0, dao.countWords());
        // ca% matches cats and catalog but not the three-letter cat, and dog fails the pattern.
        List<SkuKey> words = List.of(new SkuKey("cat"), new SkuKey("cats"), new SkuKey("catalog"), new SkuKey("dog"));
        assertNull(off(() -> dao.insertWords(words)));
        assertEquals(4, dao.countWords());
        assertEquals("cats", dao.findWord("cats").word);
        assertNull(dao.findWord("cow"));
        Set<SkuKey> found = new HashSet<>(dao.findWordsLike("ca%"));
        // Compared as sets because the order of the LIKE results is not checked; SkuKey equality
        // decides each match.
        assertEquals(Set.of(new SkuKey("cats"), new SkuKey("catalog")), found);
    }

    @Test
    public void conversionsAreFoundByCodePoint() throws Exception {
        SkuInfo row = new SkuInfo();
        row.index = 36;
        // The code point is stored as a decimal string, and the lookup below passes the same
        // number as text; 65 has no row.
        row.codepoint = String.valueOf("𝒜".codePointAt(0));
        row.fontName = "Script";
        row.length = 2;
        mydb db = mydb.getInstance(context);
        assertNull(off(() -> db.getFontConversionDao().insertConversions(row)));
        SkuInfo found = db.getFontConversionDao().findByCodepoint("119964");
        assertEquals(36, found.index);
        assertEquals("Script", found.fontName);
        assertEquals(2, found.length);
        assertNull(db.getFontConversionDao().findByCodepoint("65"));
    }

    @Test
    public void openingFailsOnATableThatDiffers() {
        // Creates the database file with a CustomFontsModel table that lacks the expected columns,
        // before mydb opens it.
        SQLiteDatabase old = context.openOrCreateDatabase("database-name", 0, null);
        old.execSQL("CREATE TABLE CustomFontsModel (id INTEGER PRIMARY KEY, display_name TEXT)");
        old.close();
        try {
            mydb.getInstance(context);
            fail();
        } catch (IllegalStateException e) {
            // The message must start with the table name and include what was found; a failed open
            // must also leave mydb.instance null.
            assertTrue(e.getMessage(), e.getMessage().startsWith("CustomFontsModel(") && e.getMessage().contains("Found"));
        }
        assertNull(mydb.instance);
    }

    @Test
    public void aFailedInsertLeavesNoRows() throws Exception {
        CustomFontDao dao = mydb.getInstance(context).getCustomFontsDao();
        // The null second argument makes insertFonts throw NullPointerException, and the Bold row
        // given before it must not remain.
        assertTrue(off(() -> dao.insertFonts(font("Bold", true), null)) instanceof NullPointerException);
        assertTrue(dao.getAllFonts().isEmpty());
    }
}
