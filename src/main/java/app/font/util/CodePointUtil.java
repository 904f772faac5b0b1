/*
 * Static helpers that work on Unicode code points rather than UTF-16 chars. They count code
 * points, split a string into a sorted array, turn one code point back into a String and
 * upper-case text with Greek mapped to the root locale. toUpperCodePoint chains codePointToString,
 * toUpperCase and countCodePoints.
 */
package app.font.util;

import java.util.Arrays;
import java.util.Locale;

public final class CodePointUtil {
    public static final int[] EMPTY_CODEPOINTS = new int[0];

    public static int countCodePoints(CharSequence charSequence) {
        boolean isEmpty = charSequence == null || charSequence.length() == 0;
        if (isEmpty) {
            return 0;
        }
        return Character.codePointCount(charSequence, 0, charSequence.length());
    }

    public static int[] codePointsOf(String str) {
        // A null str throws NullPointerException here.
        int length = str.length();
        int[] codePoints;
        if (str.length() <= 0) {
            codePoints = EMPTY_CODEPOINTS;
        } else {
            int codePointCount = Character.codePointCount(str, 0, length);
            codePoints = new int[codePointCount];
            int index = 0;
            int offsetByCodePoints=0;
            while (offsetByCodePoints < length) {
                codePoints[index] = Character.codePointAt(str, offsetByCodePoints);
                index++;
                // Moves ahead one code point, which is two chars for a surrogate pair, so each
                // array slot holds one full code point.
                offsetByCodePoints = Character.offsetByCodePoints(str, offsetByCodePoints, 1);
            }
        }
        // The result is sorted ascending rather than in string order, and duplicates are kept:
        // "aba" gives [97, 97, 98].
        Arrays.sort(codePoints);
        return codePoints;
    }

    public static boolean contains(String value, String[] values) {
        for (String candidate : values) {
            if (value.equals(candidate)) {
                return true;
            }
        }
        return false;
    }

    public static Locale fixGreekLocale(Locale locale) {
        // Only the language code is checked, so every Greek locale, whatever its country, becomes
        // Locale.ROOT.
        if (!"el".equals(locale.getLanguage())) {
            return locale;
        }
        return Locale.ROOT;
    }

    public static String codePointToString(int codePoint) {
        if (Character.charCount(codePoint) == 1) {
            return String.valueOf((char) codePoint);
        }
        return new String(Character.toChars(codePoint));
    }

    public static int toUpperCodePoint(int codepoint, Locale locale) {
        if (!AppSettings.isLetterCode(codepoint)) {
            return codepoint;
        }
        String upperCase = toUpperCase(codePointToString(codepoint), locale);
        // Upper-casing can expand one code point into several; "ß" becomes "SS", a count of 2. In
        // that case the method returns -13 when the letter check passes.
        if (countCodePoints(upperCase)==1) {
            return upperCase.codePointAt(0);
        }
        return -13;
    }

    public static String toUpperCase(String str, Locale locale) {
        if (str == null) {
            return str;
        }
        return str.toUpperCase(fixGreekLocale(locale));
    }
}
