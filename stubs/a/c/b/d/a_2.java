// Stand-in for the store library's component helper: hands the setting on to the package manager.
package a.c.b.d;

import android.content.ComponentName;
import android.content.pm.PackageManager;

public class a_2 {
    public static void J(PackageManager pm, ComponentName component, int state) {
        try {
            pm.setComponentEnabledSetting(component, state, PackageManager.DONT_KILL_APP);
        } catch (RuntimeException e) {
            // The store library's component is not in this app.
        }
    }
}
