package app.font.keyboard.latin.core.keyboard.internal;

import java.util.HashMap;

/** Label text sizes fitted to their keys, by label and key width; cleared when another keyboard shows. */
public final class RenderCache {
    public static final HashMap<String, Float> entries = new HashMap<>();
}
