// Stand-in for the ad SDK's initializer: initialisation completes on the main thread.
package a.c.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import a.c.b.c.a.x.c_2;

public class b_2 {
    public static void f(Context context, final c_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(new a.c.b.c.a.x.b_2()));
    }
}
