// Stand-in for the lifecycle library's ProcessLifecycleOwner: u is the app's owner, r its lifecycle, whose
// observers hear ON_START when the app comes to the foreground.
package c.o;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class s implements LifecycleOwner {
    public static final s u = new s();
    public final Lifecycle r = new Lifecycle() {
        final Map<LifecycleObserver, Application.ActivityLifecycleCallbacks> callbacks = new HashMap<>();
        State state = State.CREATED;

        /** Adds an observer: its @OnLifecycleEvent(ON_START) methods run when the first activity of the app starts. */
        @Override
        public void addObserver(final LifecycleObserver observer) {
            Application.ActivityLifecycleCallbacks callback = new Application.ActivityLifecycleCallbacks() {
                int observerStarted;

                public void onActivityStarted(Activity activity) {
                    if (observerStarted++ == 0) {
                        state = State.STARTED;
                        // Only ON_START is ever sent, unlike ProcessLifecycleOwner: no other
                        // event, and an observer added while the app is already started is not
                        // brought up to STARTED.
                        dispatch(observer, Event.ON_START);
                    }
                }

                public void onActivityStopped(Activity activity) {
                    if (--observerStarted == 0) state = State.CREATED;
                }

                public void onActivityCreated(Activity activity, Bundle state) {}

                public void onActivityResumed(Activity activity) {}

                public void onActivityPaused(Activity activity) {}

                public void onActivitySaveInstanceState(Activity activity, Bundle state) {}

                public void onActivityDestroyed(Activity activity) {}
            };
            callbacks.put(observer, callback);
            ActivityThread.currentApplication().registerActivityLifecycleCallbacks(callback);
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
            Application.ActivityLifecycleCallbacks callback = callbacks.remove(observer);
            if (callback != null) ActivityThread.currentApplication().unregisterActivityLifecycleCallbacks(callback);
        }

        @Override
        public State getCurrentState() {
            return state;
        }
    };

    @Override
    public Lifecycle getLifecycle() {
        return r;
    }

    static void dispatch(LifecycleObserver observer, Lifecycle.Event event) {
        // Only public methods invoked with no arguments are found, unlike the library, which also
        // handles non-public methods and ones taking a LifecycleOwner.
        for (Method m : observer.getClass().getMethods()) {
            OnLifecycleEvent on = m.getAnnotation(OnLifecycleEvent.class);
            if (on == null || on.value() != event) continue;
            try {
                m.invoke(observer);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
