// Stand-in for the store library's listener entry: a listener and the executor it runs on.
package a.c.b.e.a.h;

import java.util.concurrent.Executor;

public class g<T> {
    public final Executor a;
    public final a_2<T> b;

    public g(Executor executor, a_2<T> listener) {
        a = executor;
        b = listener;
    }
}
