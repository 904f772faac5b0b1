package keyboard.ui.controller;

import app.font.util.CodePointUtil;

import java.util.Locale;

/** A key: the code it sends (-4 for a text of several code points), its label and its place. */
public final class Key {
    public final int code;
    public final String label;
    public final String text;
    /** Width in percent of the keyboard's width. */
    public final int percent;
    public int x, y, width, height;
    public boolean enabled = true;
    /** The label as drawn: in the selected font, upper case while shifted. */
    public String display;

    public Key(int code, String label, String text, int percent) {
        this.code = code;
        this.label = label;
        this.text = text != null || code <= 0 ? text : CodePointUtil.codePointToString(code);
        this.percent = percent;
    }

    /** The text that the key types. */
    public String text(boolean shifted) {
        if (!shifted || code <= 0) {
            return text;
        }
        int upper = CodePointUtil.toUpperCodePoint(code, Locale.getDefault());
        return upper == -13 ? CodePointUtil.toUpperCase(text, Locale.getDefault()) : CodePointUtil.codePointToString(upper);
    }
}
