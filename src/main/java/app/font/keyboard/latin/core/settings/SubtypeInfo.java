/*
 * Three final fields set once by the constructor; KeyboardSettings keeps two instances, subtype
 * and extraSubtype.
 */
package app.font.keyboard.latin.core.settings;

import java.util.Locale;

/** The keyboard's language and layout. */
public final class SubtypeInfo {
    public final Locale locale;
    public final String name;
    public final int mode;

    public SubtypeInfo(Locale locale, String name, int mode) {
        this.locale = locale;
        this.name = name;
        this.mode = mode;
    }
}
