package app.font.keyboard.latin.core.keyboard.internal;

/**
 * The keyboard's typing state: the symbols state machine (0 letters, 1 symbols shown, 2 a symbol
 * typed), the one-shot shift, and the point of the last key.
 */
public final class TextStyleManager {
    public interface Listener {
        void onKeyboardSizeChanged(int width, int height);
    }

    public final Listener listener;
    public int state;
    public boolean isLocked;
    public boolean isPending;
    public boolean shifted;
    public int lastSize;
    public int x, y;

    public TextStyleManager(Listener listener) {
        this.listener = listener;
    }

    public void setSize(int width, int height) {
        listener.onKeyboardSizeChanged(width, height);
    }

    /** Follows the last key; a one-shot shift is used up by it. */
    public void update(int x, int y) {
        this.x = x;
        this.y = y;
        shifted = shifted && isLocked;
    }

    /** Back to the letters. */
    public void reset(int x, int y) {
        update(x, y);
        state = 0;
    }
}
