package app.ui.callbacks;

import a.c.b.c.a.x.b_2;
import a.c.b.c.a.x.c_2;

import android.util.Log;

import com.velmedex.fontkeyboard.ui.activites.HelpActivity;

/**
 * Told when the ad SDK has started on the help screen.
 */
public class HelpInitListener implements c_2 {
    public final HelpActivity help;

    public HelpInitListener(HelpActivity help) {
        this.help = help;
    }

    @Override
    public void a(b_2 status) {
        Log.d(help.adLoadLabel, "ads initialized");
    }
}
