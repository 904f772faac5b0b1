/*
 * Builds Keyboard objects from XML resources. Builder.parseXml reads a layout set into a
 * mode-to-file map, once per resource id, and puts that map in Params. getKeyboard needs that map:
 * it parses the mode's keyboard file and keeps the result. parseKeyboard gathers rows of keys
 * through walk, which checks the tag nesting and the allowed attributes, then places the keys in
 * pixels. Both caches are static, so they are shared by all instances and outlive them.
 */
package keyboard.ui.controller;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.SparseIntArray;
import android.view.inputmethod.EditorInfo;

import app.font.keyboard.latin.core.settings.SubtypeInfo;
import app.font.util.IllegalAttributeException;
import app.font.util.IllegalStartTagException;
import app.font.util.NonEmptyTagException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The keyboard layout set: keyboard_layout_set_qwerty.xml names a keyboard file for each mode (0
 * letters, 5 symbols, 6 more symbols, 10-17 emoji pages). A keyboard file holds Rows of Keys; a
 * Key is either chars (one key per space-separated text) or one key with code and label; width is
 * in percent, and a row narrower than 100 is centred.
 */
public final class FontListFragment {
    /**
     * Indexed by XML depth: the root tag is depth 1, so index 0 is never matched.
     */
    static final String[] SET_TAGS = {"xml", "KeyboardLayoutSet", "Element"};
    /**
     * Names are padded with spaces so contains matches only whole names: " mode " matches, a
     * partial name such as "od" does not. The empty strings give the root tags no allowed
     * attributes.
     */
    static final String[] SET_ATTRS = {"", "", " mode keyboard "};
    static final String[] KEYBOARD_TAGS = {"xml", "Keyboard", "Row", "Key"};
    static final String[] KEYBOARD_ATTRS = {"", "", "", " chars code label text width "};
    /** Built keyboards, by mode, size and field. */
    public static final HashMap<String, Keyboard> cache = new HashMap<>();
    public static final LayoutCache layoutCache = new LayoutCache();
    public final Context context;
    public final Params params;

    /** Parsed layout sets: mode to keyboard file, by layout set file. */
    public static final class LayoutCache extends HashMap<Integer, SparseIntArray> {
        /**
         * Only the parsed layout sets are dropped; keyboards already built stay in cache.
         */
        public void reset() {
            clear();
        }
    }

    public static final class Params {
        public int maxWidth;
        public int keyboardHeight;
        public SubtypeInfo subtype;
        public String layoutName;
        public boolean hasInputToken;
        public boolean showMoreKeys;
        public boolean isFloating;
        public EditorInfo editorInfo;
        public SparseIntArray keyboards;
    }

    public static final class Builder {
        public final Params params = new Params();
        public final Context layoutContext;
        public final Resources resources;

        public Builder(Context context, EditorInfo editorInfo) {
            layoutContext = context;
            resources = context.getResources();
            params.editorInfo = editorInfo;
        }

        public void parseXml(Resources res, int id) throws XmlPullParserException, IOException {
            SparseIntArray keyboards = layoutCache.get(id);
            if (keyboards == null) {
                // found is an effectively final alias that the lambda can capture.
                SparseIntArray found = keyboards = new SparseIntArray();
                try (XmlResourceParser parser = res.getXml(id)) {
                    // A missing mode is stored as -1 and a missing keyboard as 0; a repeated mode
                    // keeps its last entry.
                    walk(parser, SET_TAGS, SET_ATTRS, depth -> found.put(parser.getAttributeIntValue(null, "mode", -1),
                            parser.getAttributeResourceValue(null, "keyboard", 0)));
                }
                layoutCache.put(id, keyboards);
            }
            // getKeyboard reads this map, so parseXml must run before it.
            params.keyboards = keyboards;
        }
    }

    public FontListFragment(Context context, Params params) {
        this.context = context;
        this.params = params;
    }

    public Keyboard getKeyboard(int mode) {
        EditorInfo editorInfo = params.editorInfo;
        String key = mode + "/" + params.maxWidth + "x" + params.keyboardHeight + "/" + editorInfo.inputType + "/" + editorInfo.imeOptions;
        Keyboard keyboard = cache.get(key);
        if (keyboard == null) {
            try (XmlResourceParser parser = context.getResources().getXml(params.keyboards.get(mode))) {
                keyboard = parseKeyboard(parser, params, mode);
            } catch (XmlPullParserException | IOException e) {
                // Parse errors are rethrown unchecked, with the mode added to the message.
                throw new RuntimeException(e.getMessage() + " in keyboard " + mode, e);
            }
            cache.put(key, keyboard);
        }
        return keyboard;
    }

    public static Keyboard parseKeyboard(XmlPullParser parser, Params params, int mode) throws XmlPullParserException, IOException {
        List<List<Key>> rows = new ArrayList<>();
        walk(parser, KEYBOARD_TAGS, KEYBOARD_ATTRS, depth -> {
            // Depth 2 is a Row and opens a new list; depth 3 is a Key and goes into the last one.
            // walk enforces this nesting, so a Key never comes before a Row.
            if (depth == 2) {
                rows.add(new ArrayList<>());
                return;
            }
            List<Key> row = rows.get(rows.size() - 1);
            String width = parser.getAttributeValue(null, "width");
            // The default width is 10 percent, so ten keys without a width fill a row.
            int percent = width == null ? 10 : Integer.parseInt(width);
            String chars = parser.getAttributeValue(null, "chars");
            if (chars != null) {
                for (String text : chars.split(" ")) {
                    // A piece of one code point sends that code point, even when it lies outside
                    // the BMP; longer text sends -4, so "a" sends 97 and ".com" sends -4. Doubled
                    // spaces yield an empty piece, which becomes a -4 key with empty text.
                    row.add(new Key(text.codePointCount(0, text.length()) == 1 ? text.codePointAt(0) : -4, text, text, percent));
                }
            } else {
                // code is required, and a missing one fails in parseInt. Key derives text from a
                // positive code when text is absent.
                row.add(new Key(Integer.parseInt(parser.getAttributeValue(null, "code")), parser.getAttributeValue(null, "label"),
                        parser.getAttributeValue(null, "text"), percent));
            }
        });
        int width = params.maxWidth;
        // Max(1) keeps a file without rows from dividing by zero. Integer division drops the
        // remainder: 600 px over 7 rows gives 85 px rows and a 595 px keyboard.
        int rowHeight = params.keyboardHeight / Math.max(1, rows.size());
        List<Key> keys = new ArrayList<>();
        for (int r = 0; r < rows.size(); r++) {
            int total = 0;
            for (Key key : rows.get(r)) {
                total += key.percent;
            }
            // Centring: a row totalling 80 percent starts at 10; a row over 100 starts at a
            // negative x.
            float at = (100 - total) / 2f;
            for (Key key : rows.get(r)) {
                // Each edge is rounded from the running percent, not each width, so keys meet with
                // no gap or overlap. At 1075 px and 10 percent each, the edges fall at 0, 108 and
                // 215, giving widths 108 and 107.
                key.x = Math.round(at * width / 100);
                key.width = Math.round((at + key.percent) * width / 100) - key.x;
                key.y = r * rowHeight;
                key.height = rowHeight;
                at += key.percent;
                keys.add(key);
            }
        }
        return new Keyboard(new Keyboard.Subtype(params.subtype, params.editorInfo), mode, width, rowHeight * rows.size(), keys);
    }

    interface TagHandler {
        void onTag(int depth) throws XmlPullParserException;
    }

    /** Reads a file whose tags nest as tags[1] > tags[2] > ..., each with only its attrs. */
    static void walk(XmlPullParser parser, String[] tags, String[] attrs, TagHandler handler) throws XmlPullParserException, IOException {
        // Every event up to the end of the document is read; only start tags are checked.
        for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
            if (type != XmlPullParser.START_TAG) {
                continue;
            }
            int depth = parser.getDepth();
            String tag = parser.getName();
            // A tag nested deeper than the table allows is reported against the deepest allowed
            // tag.
            if (depth >= tags.length) {
                throw new NonEmptyTagException(parser, tags[tags.length - 1]);
            }
            if (!tags[depth].equals(tag)) {
                // The error names the tag found and the tag it had to sit under.
                throw new IllegalStartTagException(parser, tag, tags[depth - 1]);
            }
            for (int i = 0; i < parser.getAttributeCount(); i++) {
                if (!attrs[depth].contains(" " + parser.getAttributeName(i) + " ")) {
                    throw new IllegalAttributeException(parser, tag, parser.getAttributeName(i));
                }
            }
            // The root tag is checked but not passed to the handler.
            if (depth > 1) {
                handler.onTag(depth);
            }
        }
    }
}
