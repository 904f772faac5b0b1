// Stand-in for the store's review request, run on a store connection (none here).
package a.c.b.e.a.f;

import a.c.b.e.a.h.n;

public class f_2 implements Runnable {
    public final n b;

    public f_2(h service, n source, n result) {
        b = source;
    }

    @Override
    public void run() {
        b.a.b(new e_2());
    }
}
