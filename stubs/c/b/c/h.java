// Stand-in for AppCompatActivity: a framework Activity whose z() wraps the framework action bar.
package c.b.c;

import android.app.Activity;

public class h extends Activity {
    public t bar;

    /** The action bar, or null when the theme has none. */
    public a_2 z() {
        if (bar == null && getActionBar() != null) bar = new t(getActionBar());
        return bar;
    }
}
