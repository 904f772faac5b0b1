package app.ui.callbacks;

import android.content.Context;

import com.velmedex.fontkeyboard.ui.activites.MainActivity;

/**
 * Ends the first-run guide: once dismissed it is not shown again.
 */
public class ShowcaseClickListener implements f.a.a.a.e_2 {
    public final MainActivity main;

    public ShowcaseClickListener(MainActivity main) {
        this.main = main;
    }

    @Override
    public void a() {
        main.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).edit().putBoolean("isfirsttime", false).apply();
    }
}
