package app.keyboard.core.logic.common.input;

import android.view.inputmethod.InputMethodManager;

/**
 * Input method helpers. ImeChecker holds what a check of this app's input method needs.
 */
public class InputMethodUtils {
    public static class ImeChecker {
        public final InputMethodManager inputMethodManager;
        public final String packageName;

        public ImeChecker(InputMethodManager inputMethodManager, String packageName) {
            this.inputMethodManager = inputMethodManager;
            this.packageName = packageName;
        }
    }
}
