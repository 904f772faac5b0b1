// Stand-in for GestureDetectorCompat: the framework GestureDetector.
package c.i.j;

import android.content.Context;
import android.view.GestureDetector;

public class d_2 extends GestureDetector {
    public d_2(Context context, OnGestureListener listener) {
        super(context, listener);
    }
}
