// Stand-in for AppCompat's AlertController: only its params holder.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertController {
    public static class b_2 {
        public final Context a;
        /** Title, message, positive button text and its listener. */
        public CharSequence d, f, g;
        public DialogInterface.OnClickListener h;

        public b_2(Context context) {
            a = context;
        }
    }
}
