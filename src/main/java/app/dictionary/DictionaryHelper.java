package app.dictionary;

import android.content.Context;

import app.billing.model.PurchaseItem;
import app.billing.model.SkuInfo;
import app.billing.model.SkuKey;
import app.common.FontUtils;
import app.dictionary.engine.DictionaryEngine;

import com.velmedex.fontkeyboard.logic.db.mydb;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The word data shared by the keyboard: the database, and the spelling engine built from
 * assets/words.txt (one word a line, most common first).
 */
public class DictionaryHelper {
    public static mydb database;
    public static DictionaryEngine engine;

    public static String normalize(String word) {
        return word.trim().toLowerCase(Locale.ROOT);
    }

    /**
     * Opens the database on the calling thread, then on a new thread fills the tables on the
     * first start (for the reverse lookup, each font's styled forms that start with another
     * character than the plain one, and the plain characters under Default; then the words) and
     * creates the engine.
     */
    public static Thread load(Context context) {
        mydb db = database = mydb.getInstance(context);
        Thread thread = new Thread(() -> {
            List<String> words = new ArrayList<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    context.getAssets().open("words.txt"), StandardCharsets.UTF_8))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    words.add(line);
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            if (db.getWordDao().countWords() == 0) {
                List<SkuInfo> rows = new ArrayList<>();
                for (PurchaseItem font : FontUtils.getAvailableFonts(context)) {
                    for (int i = 0; i < FontUtils.CHARS.length(); i++) {
                        String plain = FontUtils.CHARS.substring(i, i + 1);
                        String form = FontUtils.getDisplayName(context, plain, font.name);
                        if (form.charAt(0) != plain.charAt(0) || font.name.equals("Default")) {
                            SkuInfo row = new SkuInfo();
                            row.index = i;
                            row.codepoint = String.valueOf(form.codePointAt(0));
                            row.fontName = font.name;
                            row.length = form.length();
                            rows.add(row);
                        }
                    }
                }
                db.getFontConversionDao().insertConversions(rows.toArray(new SkuInfo[0]));
                List<SkuKey> keys = new ArrayList<>();
                for (String word : words) {
                    keys.add(new SkuKey(word));
                }
                db.getWordDao().insertWords(keys);
            }
            Map<String, Long> counts = new HashMap<>();
            for (int i = 0; i < words.size(); i++) {
                counts.put(words.get(i), (long) (words.size() - i));
            }
            engine = new DictionaryEngine(counts);
        });
        thread.start();
        return thread;
    }
}
