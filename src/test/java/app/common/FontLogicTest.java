/*
 * Robolectric unit tests for the app's font helpers: turning plain text into a styled font's
 * characters, the built-in font table, the first-run fill of the word and conversion tables plus
 * the lookup engine, the selected font and premium state kept in preferences, code point
 * upper-casing, text appearance parsing, glyph keys and a temporary locale switch. Every test uses
 * the shared application context. The database test clears the static mydb.instance and
 * DictionaryHelper.engine first, so that load runs as it would on a first start.
 */
package app.common;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;

import app.billing.model.PurchaseItem;
import app.dictionary.DictionaryHelper;
import app.dictionary.engine.DictionaryEntry;
import app.font.util.AppSettings;
import app.font.util.CodePointUtil;
import app.font.util.LocaleAwareLoader;
import app.font.util.TextMeasure;
import app.ui.textstyle.TextAppearance;

import com.velmedex.fontkeyboard.logic.db.mydb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FontLogicTest {
    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void textIsMappedIntoMappedFontsOnly() {
        // Letters and digits map to the font's own characters, while the space and '!' pass
        // through unchanged.
        assertEquals("𝐀𝐛𝟏 𝐳!", FontUtils.getDisplayName(context, "Ab1 z!", "Bold"));
        assertEquals("ℋ𝒾", FontUtils.getDisplayName(context, "Hi", "Script"));
        // Default and an emoji page return the text exactly as given.
        assertEquals("Ab1", FontUtils.getDisplayName(context, "Ab1", "Default"));
        assertEquals("Ab1", FontUtils.getDisplayName(context, "Ab1", "Emojis 3"));
    }

    @Test
    public void fontListKeepsTheTableOrderAndFlags() {
        List<PurchaseItem> fonts = FontUtils.getAvailableFonts(context);
        List<String> names = new ArrayList<>();
        int locked = 0;
        for (PurchaseItem font : fonts) {
            names.add(font.name);
            // Each id is expected to equal the entry's position in the list, starting at 0, and
            // every entry must be displayed.
            assertEquals(names.size() - 1, font.id);
            assertTrue(font.displayed);
            // Here autoRenew false marks a locked entry; the count is checked below.
            locked += font.autoRenew ? 0 : 1;
        }
        assertEquals(List.of("Default", "Script", "Fancy", "tiny", "Italic"), names.subList(0, 5));
        assertEquals("Emojis 8", names.get(names.size() - 1));
        // The first font, Default, must be free, and the number of locked fonts must lie strictly
        // between 3 and size minus 3.
        assertTrue(fonts.get(0).autoRenew && locked > 3 && locked < fonts.size() - 3);
        assertEquals("default", fonts.get(0).typeface);
        // Clearing the returned list must not empty the result of the next call, so each call is
        // expected to build a fresh list.
        fonts.clear();
        assertFalse(FontUtils.getAvailableFonts(context).isEmpty());
    }

    @Test
    public void firstStartFillsBothTablesOnceAndCreatesTheEngine() throws Exception {
        // Dropping both statics makes load open the database and create the engine again.
        mydb.instance = null;
        DictionaryHelper.engine = null;
        // join blocks until the loading work has finished, so the asserts below see filled tables
        // and a set engine.
        DictionaryHelper.load(context).join();
        mydb db = mydb.instance;
        assertTrue(db.getWordDao().countWords() > 2000);
        // Code points are looked up as decimal strings: 𝒮 is expected at index 54, and 'a' (97) at
        // index 10 under Default.
        assertEquals(54, db.getFontConversionDao().findByCodepoint("" + "𝒮".codePointAt(0)).index);
        assertEquals("Default", db.getFontConversionDao().findByCodepoint("97").fontName);
        assertEquals(10, db.getFontConversionDao().findByCodepoint("97").index);
        List<String> words = new ArrayList<>();
        // The misspelled helo must still bring hello among the engine's entries.
        for (DictionaryEntry entry : DictionaryHelper.engine.lookup("helo")) {
            words.add(entry.word);
        }
        assertTrue(words.toString(), words.contains("hello"));

        // After every word except hello is deleted, a second load is expected to leave the count
        // at 1, so it does not refill the words table.
        db.a_5.a.execSQL("DELETE FROM words WHERE word <> ?", new Object[]{"hello"});
        DictionaryHelper.load(context).join();
        assertEquals(1, db.getWordDao().countWords());
    }

    @Test
    public void selectedFontAndPremiumComeFromPreferences() {
        // With nothing stored, the selected font falls back to Default with autoRenew true.
        assertEquals("Default", AppSettings.getSelectedFont(context).name);
        assertTrue(AppSettings.getSelectedFont(context).autoRenew);
        // commit writes synchronously, so the next getSelectedFont call builds its item from the
        // new name, free flag and id.
        AppSettings.getPreferences(context).edit().putString("custom_selected_display_name", "Bold")
                .putBoolean("custom_selected_free", false).putInt("custom_selected_id", 5).commit();
        PurchaseItem font = AppSettings.getSelectedFont(context);
        assertEquals("Bold", font.name);
        assertFalse(font.autoRenew);
        assertEquals(5, font.id);

        assertFalse(AppSettings.isPremiumUser(context));
        AppSettings.getPreferences(context).edit().putBoolean("purchasedINAPP", true).commit();
        assertTrue(AppSettings.isPremiumUser(context));
        // Once the in-app flag is cleared, a stored subscription type alone still counts as
        // premium.
        AppSettings.getPreferences(context).edit().putBoolean("purchasedINAPP", false).putString("subspurchasetype", "monthly").commit();
        assertTrue(AppSettings.isPremiumUser(context));
    }

    @Test
    public void upperCaseThatIsNotOneCodePointGivesMinus13() {
        // ß upper-cases to two characters, so there is no single code point and -13 is expected;
        // letters map to their capital and digits to themselves.
        assertEquals(-13, CodePointUtil.toUpperCodePoint('ß', Locale.US));
        assertEquals('A', CodePointUtil.toUpperCodePoint('a', Locale.US));
        assertEquals('1', CodePointUtil.toUpperCodePoint('1', Locale.US));
    }

    @Test
    public void textAppearanceIsNullWithoutAnyOfItsAttributes() {
        // An array holding only textSize is expected to give null.
        AttributeSet set = Robolectric.buildAttributeSet().addAttribute(android.R.attr.textSize, "14sp").build();
        Resources resources = context.getResources();
        assertNull(TextAppearance.fromTypedArray(resources.obtainAttributes(set, new int[]{android.R.attr.textSize})));
        // The 29 ids run upward from textSize minus 17, so textSize sits at position 17 of the
        // array.
        int[] attrs = new int[29];
        for (int i = 0; i < attrs.length; i++) {
            attrs[i] = android.R.attr.textSize - 17 + i;
        }
        TypedArray array = resources.obtainAttributes(set, attrs);
        // 14sp converted with the display metrics is the expected pixel size, allowing a
        // difference of 0.01.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, resources.getDisplayMetrics());
        assertEquals(px, TextAppearance.fromTypedArray(array).textSize, 0.01f);
    }

    @Test
    public void glyphKeyAddsSizeAndTypeface() {
        Paint paint = new Paint();
        paint.setTextSize(16);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        // This is the expected key for 'M' drawn with a paint of size 16 and the bold default
        // typeface.
        assertEquals(2527248, TextMeasure.getGlyphKey('M', paint));
    }

    @Test
    public void localeIsRestoredAfterLoadForLocale() {
        Resources resources = context.getResources();
        Locale before = resources.getConfiguration().locale;
        // The anonymous loader returns the locale it sees while load runs.
        Locale seen = new LocaleAwareLoader<Locale>() {
            @Override
            public Locale load(Resources r) {
                return r.getConfiguration().locale;
            }
        }.loadForLocale(resources, Locale.FRENCH);
        assertEquals(Locale.FRENCH, seen);
        // After loadForLocale returns, the configuration locale must be back to its earlier value.
        assertEquals(before, resources.getConfiguration().locale);
    }
}
