package app.font.keyboard.latin.core.keyboard.internal;

import android.content.Context;

/** Remembers the subtype mode that the last input started with. */
public final class InputTracker {
    public int mode = -1;

    public void trackSubtype(int mode, Context context) {
        this.mode = mode;
    }
}
