/*
 * Copies a fixed set of styleable indices from a TypedArray into immutable typeface, size,
 * spacing, color, shadow and layout fields. ATTR_IDS is copied into ATTR_LOOKUP once, when the
 * class loads. fromTypedArray checks that lookup before building an instance, and the constructor
 * then reads every index without checking it.
 */
package app.ui.textstyle;

import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.SparseIntArray;

import app.font.util.TypedArrayUtils;

/**
 * A {@code TextAppearance} object holds the text appearance attributes read from a
 * {@link TypedArray}.
 */
public final class TextAppearance {

    /** Styleable indices of the attributes read by this class. */
    public static final int[] ATTR_IDS = {28, 17, 15, 16, 11, 22, 8, 19, 25, 26, 27, 3, 10, 6,
            21, 20, 18, 9, 14, 7};

    /**
     * Holds each entry of ATTR_IDS with the value 1, so get(attr, 0) returns a nonzero value only
     * for indices in that set.
     */
    public static final SparseIntArray ATTR_LOOKUP = new SparseIntArray();

    static {
        // Runs when the class initializes, so the lookup is filled before fromTypedArray can query
        // it.
        int numAttributes = ATTR_IDS.length;
        for (int i = 0; i < numAttributes; i++) {
            ATTR_LOOKUP.put(ATTR_IDS[i], 1);
        }
    }

    public final Typeface typeface;
    public final float textSize;
    public final int textSizeRaw;
    public final float letterSpacing;
    public final int letterSpacingRaw;
    public final float lineHeight;

    public final int textColor;
    public final int textColorHint;
    public final int textColorLink;
    public final float shadowRadius;
    public final float shadowDx;
    public final float shadowDy;
    public final int shadowColor;

    public final int highlightColor;
    public final int outlineColor;
    public final int strokeColor;
    public final int backgroundColor;
    public final int linkColor;

    public final float fontScale;

    public final float spacingAdd;
    public final float spacingMult;
    public final float indent;

    public TextAppearance(TypedArray appAttrs) {
        // With no value at 28 the field is null, not a default typeface; a present value is passed
        // to defaultFromStyle as a style constant.
        typeface = appAttrs.hasValue(28)
                ? Typeface.defaultFromStyle(appAttrs.getInt(28, Typeface.NORMAL))
                : null;
        // Reads index 17 twice, once as a float with -1 as the default and once as the raw int.
        textSize = TypedArrayUtils.getFloat(appAttrs, 17, -1.0f);
        textSizeRaw = TypedArrayUtils.getInt(appAttrs, 17);

        letterSpacing = TypedArrayUtils.getFloat(appAttrs, 15, -1.0f);
        letterSpacingRaw = TypedArrayUtils.getInt(appAttrs, 15);

        fontScale = TypedArrayUtils.getFloat(appAttrs, 19, -1.0f);

        lineHeight = TypedArrayUtils.getFloat(appAttrs, 16, -1.0f);


        // getColor returns 0 for an undefined color, so 0 here cannot be told apart from an
        // explicit transparent color.
        textColor = appAttrs.getColor(25, 0);
        textColorHint = appAttrs.getColor(26, 0);
        textColorLink = appAttrs.getColor(27, 0);

        shadowRadius = TypedArrayUtils.getFloat(appAttrs, 11, -1.0f);
        shadowDx = TypedArrayUtils.getFloat(appAttrs, 22, -1.0f);
        shadowDy = TypedArrayUtils.getFloat(appAttrs, 8, -1.0f);
        shadowColor = appAttrs.getColor(3, 0);

        highlightColor = appAttrs.getColor(10, 0);
        outlineColor = appAttrs.getColor(6, 0);

        strokeColor = appAttrs.getColor(21, 0);

        backgroundColor = appAttrs.getColor(20, 0);
        linkColor = appAttrs.getColor(18, 0);

        // These three pass 0 rather than -1 as their default.
        spacingAdd = TypedArrayUtils.getFloat(appAttrs, 9, 0.0f);
        spacingMult = TypedArrayUtils.getFloat(appAttrs, 14, 0.0f);
        indent = TypedArrayUtils.getFloat(appAttrs, 7, 0.0f);
    }

    /**
     * For a given TypedArray, returns a new text appearance if it contains any of the
     * attributes in {@link #ATTR_IDS}, otherwise null.
     */
    public static TextAppearance fromTypedArray(TypedArray attrs) {
        // getIndexCount counts only the indices that hold values, so an array with none returns
        // null.
        int numAttributes = attrs.getIndexCount();
        for (int i = 0; i < numAttributes; i++) {
            int attr = attrs.getIndex(i);
            if (ATTR_LOOKUP.get(attr, 0) != 0) {
                return new TextAppearance(attrs);
            }
        }
        return null;
    }

}
