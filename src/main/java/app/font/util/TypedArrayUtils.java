package app.font.util;

import android.content.res.TypedArray;
import android.util.TypedValue;

public final class TypedArrayUtils {

    /**
     * A dimension in pixels, a fraction of 1, or the plain number; def when the index has no value.
     */
    public static float getFloat(TypedArray array, int index, float def) {
        TypedValue value = array.peekValue(index);
        if (value == null) {
            return def;
        }
        if (value.type == TypedValue.TYPE_DIMENSION) {
            return array.getDimension(index, def);
        }
        if (value.type == TypedValue.TYPE_FRACTION) {
            return array.getFraction(index, 1, 1, def);
        }
        return array.getFloat(index, def);
    }

    /**
     * The raw data of the value (a dimension keeps its packed unit), 0 when the index has no value.
     */
    public static int getInt(TypedArray array, int index) {
        TypedValue value = array.peekValue(index);
        return value == null ? 0 : value.data;
    }
}
