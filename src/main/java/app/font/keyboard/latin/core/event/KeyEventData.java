package app.font.keyboard.latin.core.event;

/**
 * One key press: code is the code point it types, or -1 for a functional key, whose own key code
 * is then fallbackCode.
 */
public final class KeyEventData {
    public final int code;
    public final int fallbackCode;

    public KeyEventData(int code, int fallbackCode) {
        this.code = code;
        this.fallbackCode = fallbackCode;
    }
}
