package app.font.keyboard.latin.core.settings;

import app.font.keyboard.latin.core.utils.SubtypeRegistry;

/** The keyboard's subtype and settings. */
public final class KeyboardSettings {
    public static final KeyboardSettings instance = new KeyboardSettings();
    public SubtypeInfo subtype;
    public SubtypeInfo extraSubtype;
    public final Values current = new Values();

    public static final class Values {
        public boolean switchKeyEnabled;
    }

    /** A language switch key is of use only with several enabled subtypes. */
    public void load() {
        current.switchKeyEnabled = SubtypeRegistry.enabledSubtypes.size() > 1;
    }

    public boolean isEnabled(boolean fallback) {
        return current.switchKeyEnabled || fallback;
    }
}
