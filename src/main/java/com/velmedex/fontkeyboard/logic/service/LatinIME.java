/*
 * Connects the shared KeyboardViewController to the focused editor. onCreate fills that singleton
 * with a US qwerty subtype, the loaded settings and a fresh TextStyleManager. Each input start
 * resets it to letters with the font strip; start runs from onStartInput once the view exists, or
 * from onCreateInputView when input had already begun. Taps come from MainKeyboardView into onKey.
 * onKey acts on the key's code and the keyboard's mode, commits text mapped into the selected
 * font, refreshes suggestions, then updates the shift state and relabels the keys.
 */
package com.velmedex.fontkeyboard.logic.service;

import android.inputmethodservice.InputMethodService;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import app.billing.model.PurchaseItem;
import app.common.FontUtils;
import app.font.keyboard.latin.core.event.KeyEventData;
import app.font.keyboard.latin.core.keyboard.internal.TextStyleManager;
import app.font.keyboard.latin.core.settings.KeyboardSettings;
import app.font.keyboard.latin.core.settings.SubtypeInfo;
import app.font.keyboard.ui.theme.ThemeConstants;
import app.font.util.AppSettings;
import app.font.util.FontSelectionListener;

import java.util.Locale;

import keyboard.ui.controller.Key;
import keyboard.ui.controller.Keyboard;
import keyboard.ui.controller.KeyboardViewController;

/**
 * The input method. Keys: -1 shift (more symbols on the symbols keyboards), -3 letters/symbols,
 * -4 a key's text, -5 delete, 10 enter; any other code types its character in the selected font.
 */
public class LatinIME extends InputMethodService implements FontSelectionListener {
    /**
     * The shared settings object; onCreate replaces its subtype and reloads it.
     */
    public final KeyboardSettings settings = KeyboardSettings.instance;
    public final InputHandler inputHandler = new InputHandler();
    final KeyboardViewController controller = KeyboardViewController.instance;
    View inputView;

    public final class InputHandler {
        public final Connection connection = new Connection();
    }

    /** Edits the field on the main thread, where the system delivers an input method's edits. */
    public final class Connection {
        /**
         * Off the main thread the delete is posted, so it happens later and a read made right
         * after the call can still see the old text.
         */
        public void deleteBeforeCursor(int count) {
            Runnable delete = () -> {
                InputConnection ic = getCurrentInputConnection();
                if (ic != null) {
                    ic.deleteSurroundingText(count, 0);
                }
            };
            // Matching loopers tells whether this thread is the main thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                delete.run();
            } else {
                new Handler(Looper.getMainLooper()).post(delete);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        settings.subtype = new SubtypeInfo(Locale.US, "qwerty", 0);
        settings.load();
        controller.imeService = this;
        controller.keyboardSettings = settings;
        // A new TextStyleManager for each service instance, so shift state does not carry over
        // from an earlier one.
        controller.shiftController = new TextStyleManager(controller);
        // Views are themed anew for this service, not from a context that an earlier one made.
        controller.themedContext = null;
    }

    @Override
    public View onCreateInputView() {
        inputView = controller.createKeyboardView();
        // onStartInput skips start while no view exists, so a field that was already active is
        // started here instead.
        if (getCurrentInputStarted()) {
            start(getCurrentInputEditorInfo());
        }
        return inputView;
    }

    @Override
    public void onStartInput(EditorInfo attribute, boolean restarting) {
        super.onStartInput(attribute, restarting);
        if (inputView != null) {
            start(attribute);
        }
    }

    /** A new field starts on the letters, with the font strip. */
    void start(EditorInfo attribute) {
        // The width is the service's maximum; the height is the current keyboard's, which is 0
        // before any keyboard is shown.
        controller.startInput(attribute, ThemeConstants.INSTANCE.state, getCurrentWidth(), getCurrentHeight());
        // State 0 means letters; onKey sets 1 when -3 opens the symbols, and after each key it
        // returns symbol pages to letters while the state is 0.
        controller.shiftController.state = 0;
        controller.showDefaultKeyboard();
        controller.updateRewardButton();
        // The strip goes back from suggestions to the font list for the new field.
        KeyboardViewController.fontStrip.setAdapter(KeyboardViewController.fontStripAdapter);
    }

    public int getCurrentWidth() {
        return getMaxWidth();
    }

    public int getCurrentHeight() {
        Keyboard keyboard = controller.getCurrentKeyboard();
        return keyboard == null ? 0 : keyboard.height;
    }

    @Override
    public void onFontSelected(PurchaseItem item) {
        controller.updateRewardButton();
        Keyboard keyboard = controller.getCurrentKeyboard();
        // An emoji page gives way to the letters when another font is chosen.
        if (keyboard != null && keyboard.mode >= 10 && !item.name.startsWith("Emojis")) {
            controller.showDefaultKeyboard();
        }
    }

    /** Types text in the selected font. */
    public void commitText(String text) {
        InputConnection ic = getCurrentInputConnection();
        if (ic != null) {
            // The text is first mapped into the selected font. Cursor position 1 leaves the cursor
            // after the committed text.
            ic.commitText(FontUtils.getDisplayName(this, text, AppSettings.getSelectedFont(this).name), 1);
            suggest(ic);
        }
    }

    /** With suggestions on, the strip shows them for the text before the cursor. */
    void suggest(InputConnection ic) {
        if (AppSettings.getPreferences(this).getBoolean("pref_suggestion_settings", true)) {
            // Up to 64 chars before the cursor, as plain text; null, when the editor gives none,
            // is treated as "".
            CharSequence before = ic.getTextBeforeCursor(64, 0);
            // The adapter is set only when another adapter is showing.
            if (KeyboardViewController.fontStrip.getAdapter() != KeyboardViewController.suggestionAdapter) {
                KeyboardViewController.fontStrip.setAdapter(KeyboardViewController.suggestionAdapter);
            }
            KeyboardViewController.suggestionAdapter.updateSuggestions(before == null ? "" : before.toString());
        }
    }

    public void onKey(Key key, int x, int y) {
        InputConnection ic = getCurrentInputConnection();
        if (ic == null) {
            return;
        }
        TextStyleManager typing = controller.shiftController;
        int mode = controller.getCurrentKeyboard().mode;
        int code = key.code;
        // On letters, shift toggles case. On any other keyboard, -1 moves to mode 6 from mode 5
        // and to mode 5 from anything else, an emoji page included.
        if (code == -1 && mode == 0) {
            typing.shifted = !typing.shifted;
        } else if (code == -1) {
            controller.setKeyboardMode(mode == 5 ? 6 : 5, mode == 5 ? KeyboardViewController.KeyboardVisibility.SYMBOLS_SHIFTED
                    : KeyboardViewController.KeyboardVisibility.OTHER);
        } else if (code == -3 && mode == 0) {
            // State 1 keeps the symbols open after this key, against the check at the end of
            // onKey.
            controller.setKeyboardMode(5, KeyboardViewController.KeyboardVisibility.OTHER);
            typing.state = 1;
        } else if (code == -3) {
            controller.showDefaultKeyboard();
            typing.state = 0;
        } else if (code == -5) {
            // One whole character: a styled letter outside the BMP is two chars.
            CharSequence before = ic.getTextBeforeCursor(2, 0);
            // Two chars are deleted only when they form a surrogate pair; otherwise, and with
            // fewer than two chars before the cursor, one is deleted.
            boolean pair = before != null && before.length() == 2 && Character.isSurrogatePair(before.charAt(0), before.charAt(1));
            inputHandler.connection.deleteBeforeCursor(pair ? 2 : 1);
            suggest(ic);
        } else if (code == 10) {
            // A field with an action, such as go or search, performs it; only when none is sent is
            // a newline typed.
            if (!sendDefaultEditorAction(true)) {
                commitText("\n");
            }
        } else if (code > 0 || code == -4) {
            commitText(key.text(mode == 0 && typing.shifted));
        }
        // Negative codes go in as a primary code of -1 with the real code beside it.
        controller.updateShiftState(new KeyEventData(code < 0 ? -1 : code, code), x, y);
        // Read again because the branches above may have switched keyboards.
        mode = controller.getCurrentKeyboard().mode;
        if (typing.state == 0 && (mode == 5 || mode == 6)) {
            controller.showDefaultKeyboard();
        }
        // Relabel so a shift toggle or page change shows at once.
        controller.mainKeyboard.refreshKeys();
    }
}
