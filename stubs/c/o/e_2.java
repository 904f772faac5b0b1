// Stand-in for the app's lifecycle: observers hear ON_START when the app comes to the foreground.
package c.o;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;

import java.lang.reflect.Method;

public class e_2 {
    public enum a_2 { ON_START }

    /** Adds an observer: its @r(ON_START) methods run when the first activity of the app starts. */
    public void a(final h observer) {
        ActivityThread.currentApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            int started;

            public void onActivityStarted(Activity activity) {
                if (started++ == 0) dispatch(observer, a_2.ON_START);
            }

            public void onActivityStopped(Activity activity) {
                started--;
            }

            public void onActivityCreated(Activity activity, Bundle state) {}

            public void onActivityResumed(Activity activity) {}

            public void onActivityPaused(Activity activity) {}

            public void onActivitySaveInstanceState(Activity activity, Bundle state) {}

            public void onActivityDestroyed(Activity activity) {}
        });
    }

    static void dispatch(h observer, a_2 event) {
        for (Method m : observer.getClass().getMethods()) {
            r on = m.getAnnotation(r.class);
            if (on == null || on.value() != event) continue;
            try {
                m.invoke(observer);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
