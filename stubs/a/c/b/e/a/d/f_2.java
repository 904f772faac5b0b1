// Stand-in for the store library's logger.
package a.c.b.e.a.d;

import android.util.Log;

public class f_2 {
    public void b(int priority, String format, Object[] args) {
        Log.println(priority, "PlayCore", String.format(format, args));
    }
}
