// Stand-in for the ad SDK's rewarded ad (never loaded here); a_2 hears the earned reward.
package a.c.b.c.a.d0;

import android.app.Activity;

public abstract class b_2 {
    public abstract void c(Activity activity, a_2 listener);

    public interface a_2 {
        void a(int amount);
    }
}
