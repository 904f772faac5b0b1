// Stand-in for AppCompat's window action bar: hands on to the framework action bar.
package c.b.c;

import android.app.ActionBar;

public class t extends a_2 {
    public final ActionBar bar;
    /** Hidden by the app. */
    public boolean q_2;

    public t(ActionBar bar) {
        this.bar = bar;
    }

    /** Shows or hides the bar as q_2 says. */
    public void g(boolean fromSystem) {
        if (q_2) bar.hide(); else bar.show();
    }
}
