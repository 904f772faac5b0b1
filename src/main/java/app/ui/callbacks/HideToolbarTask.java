package app.ui.callbacks;

import android.app.ActionBar;

import com.velmedex.fontkeyboard.ui.activites.Wbopen;

/**
 * Hides the web screen's action bar, leaving the page the whole screen.
 */
public class HideToolbarTask implements Runnable {
    public final Wbopen screen;

    public HideToolbarTask(Wbopen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        ActionBar bar = screen.getActionBar();
        if (bar != null) bar.hide();
    }
}
