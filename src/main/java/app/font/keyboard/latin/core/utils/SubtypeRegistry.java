package app.font.keyboard.latin.core.utils;

import android.view.inputmethod.InputMethodSubtype;

import java.util.ArrayList;
import java.util.List;

/** The enabled subtypes; with none listed the keyboard's own subtype is the fallback. */
public final class SubtypeRegistry {
    public static final List<InputMethodSubtype> enabledSubtypes = new ArrayList<>();
    public static boolean useFallback = true;
}
