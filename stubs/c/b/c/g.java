// Stand-in for the AppCompat AlertDialog and its builder: a framework AlertDialog.
package c.b.c;

import android.app.AlertDialog;
import android.content.Context;

import androidx.appcompat.app.AlertController;

public class g extends AlertDialog {
    public g(Context context) {
        super(context);
    }

    public static class a_2 {
        public final AlertController.AlertParams a;

        public a_2(Context context) {
            a = new AlertController.AlertParams(context);
        }

        /** Builds the dialog from the params. */
        public g a() {
            g dialog = new g(a.context);
            dialog.setTitle(a.title);
            dialog.setMessage(a.message);
            if (a.positiveButtonText != null) dialog.setButton(BUTTON_POSITIVE, a.positiveButtonText, a.positiveButtonListener);
            return dialog;
        }
    }
}
