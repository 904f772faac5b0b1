// Stand-in for androidx ViewCompat: hands on to View.
package androidx.core.view;

import android.view.View;

public class ViewCompat {
    public static void setElevation(View view, float elevation) {
        view.setElevation(elevation);
    }
}
