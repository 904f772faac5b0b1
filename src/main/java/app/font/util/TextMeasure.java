package app.font.util;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.SparseArray;

public final class TextMeasure {
    public static final char[] HEIGHT_CHARS = new char[]{'M'};
    public static final char[] DIGIT_CHARS = new char[]{'8'};
    /**
     * Each cache is guarded by synchronizing on the cache itself. The shared scratch Rects are
     * only written inside the matching lock, so concurrent callers don't overwrite each other's
     * bounds.
     */
    public static final SparseArray<Float> HEIGHT_CACHE = new SparseArray();
    public static final Rect HEIGHT_BOUNDS = new Rect();
    public static final SparseArray<Float> WIDTH_CACHE = new SparseArray();
    public static final Rect WIDTH_BOUNDS = new Rect();
    public static final Rect TEXT_BOUNDS = new Rect();

    /**
     * Get the height of the character 'M'. The height is cached per character, font size and
     * typeface to avoid recalculating.
     * @param paint The {@link Paint} instance for measuring the character height.
     * @return The height of the character.
     */

     public static float getCharHeight(final Paint paint) {
        final int heightCacheKey = getGlyphKey(HEIGHT_CHARS[0], paint);
        synchronized (HEIGHT_CACHE) {
            final Float cacheValue = HEIGHT_CACHE.get(heightCacheKey);
            final float height;
            if (cacheValue != null) {
                height = cacheValue;
            } else {
                final Rect bounds = HEIGHT_BOUNDS;
                paint.getTextBounds(HEIGHT_CHARS, 0, 1, bounds);
                // This is the glyph's inked bounding-box height, not the font's ascent plus
                // descent.
                height = bounds.height();
                HEIGHT_CACHE.put(heightCacheKey, height);
            }
            return height;
        }
    }

    /**
     * Calculate a key for the glyph caches. The character code is shifted left by 15 bits and the
     * font size is added; 4096 is added for {@link Typeface#DEFAULT_BOLD} and 8192 for
     * {@link Typeface#MONOSPACE}.
     * @param charcode The character code.
     * @param paint The {@link Paint} that is used to draw the character.
     * @return A glyph cache key.
     */

    public static int getGlyphKey(final char charcode, final Paint paint) {
        final int fontSize = (int) paint.getTextSize();
        final Typeface face = paint.getTypeface();
        // Example: 'M' is 77, and 77 << 15 = 2523136. At text size 16 with DEFAULT_BOLD the key is
        // 2523136 + 16 + 4096 = 2527248. Text size is truncated, so 15.7 keys as 15. Typefaces
        // other than the three named share keys with DEFAULT.
        int bit = charcode << 15;
        if (face == Typeface.DEFAULT) {
            return bit + fontSize;
        } else if (face == Typeface.DEFAULT_BOLD) {
            return bit + fontSize + 4096;
        } else if (face == Typeface.MONOSPACE) {
            return bit + fontSize + 8192;
        }
        return bit + fontSize;
    }

    /**
     * Get the width of the first character of the given array. The width is cached per character,
     * font size and typeface to avoid recalculating.
     * @param chars The characters whose first one is measured.
     * @param paint The {@link Paint} instance for measuring the character width.
     * @return The width of the character.
     */


    public static float getCharWidth(final char[] chars, final Paint paint) {
        // Only chars[0] is keyed and measured, so chars must hold at least one element.
        final int widthCacheKey = getGlyphKey(chars[0], paint);
        synchronized (WIDTH_CACHE) {
            final Float cachedValue = WIDTH_CACHE.get(widthCacheKey);
            if (cachedValue != null) {
                return cachedValue;
            }
            final Rect bounds = WIDTH_BOUNDS;
            paint.getTextBounds(chars, 0, 1, bounds);
            final float width = bounds.width();
            WIDTH_CACHE.put(widthCacheKey, width);
            return width;
        }
    }

    public static float measureTextWidth(final String text, final Paint paint) {
        // Widths are not cached here. The shared TEXT_BOUNDS Rect doubles as the lock guarding its
        // own reuse.
        final Rect bounds = TEXT_BOUNDS;
        synchronized (bounds) {
            paint.getTextBounds(text, 0, text.length(), bounds);
            return bounds.width();
        }
    }
}
