// Stand-in for AppCompat's AlertController: only its params holder.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertController {
    /**
     * Keeps only title, message and one positive button, unlike AppCompat's params.
     */
    public static class AlertParams {
        public final Context context;
        public CharSequence title, message, positiveButtonText;
        public DialogInterface.OnClickListener positiveButtonListener;

        public AlertParams(Context context) {
            this.context = context;
        }
    }
}
