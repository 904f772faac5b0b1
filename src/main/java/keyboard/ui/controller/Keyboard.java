/*
 * Holds one built keyboard: its mode, its pixel size and its keys in row order. The Subtype
 * records the subtype and field the keyboard was built for.
 */
package keyboard.ui.controller;

import android.view.inputmethod.EditorInfo;

import app.font.keyboard.latin.core.settings.SubtypeInfo;

import java.util.List;

/** One keyboard of the layout set: its mode and its keys, placed in pixels. */
public final class Keyboard {
    public final Subtype subtype;
    public final int mode;
    public final int width;
    public final int height;
    public final List<Key> keys;

    /** What a keyboard was built for. */
    public static final class Subtype {
        public final SubtypeInfo info;
        public final EditorInfo editorInfo;

        public Subtype(SubtypeInfo info, EditorInfo editorInfo) {
            this.info = info;
            this.editorInfo = editorInfo;
        }
    }

    public Keyboard(Subtype subtype, int mode, int width, int height, List<Key> keys) {
        this.subtype = subtype;
        this.mode = mode;
        this.width = width;
        this.height = height;
        this.keys = keys;
    }

    /**
     * A linear search that returns the first key with the code, or null; getKey(32) finds the
     * space key.
     */
    public Key getKey(int code) {
        for (Key key : keys) {
            if (key.code == code) {
                return key;
            }
        }
        return null;
    }
}
