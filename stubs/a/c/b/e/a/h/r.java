// Stand-in for the store library's task: a result or a failure, told to the listeners in b.
package a.c.b.e.a.h;

import java.util.ArrayList;
import java.util.List;

public class r<T> {
    public final b_3<T> b = new b_3<>();
    private boolean done;
    private T result;
    private Exception error;

    public synchronized void a(T value) {
        done = true;
        result = value;
        c();
    }

    public synchronized void b(Exception e) {
        done = true;
        error = e;
        c();
    }

    /** Tells the waiting listeners once the task is done. */
    public synchronized void c() {
        if (!done) return;
        for (g<T> entry : b.a) entry.a.execute(() -> entry.b.a(this));
        b.a.clear();
    }

    public synchronized boolean d() {
        return done && error == null;
    }

    public synchronized T e() {
        return result;
    }

    public synchronized Exception f() {
        return error;
    }

    /** The listeners waiting for the task. */
    public static class b_3<T> {
        final List<g<T>> a = new ArrayList<>();

        public synchronized void a(g<T> entry) {
            a.add(entry);
        }
    }
}
