// Stand-in for the work library's cancel-all task.
package c.z.z.u;

import c.z.z.m;

public class d_2 implements Runnable {
    public final m a;

    public d_2(m workManager) {
        a = workManager;
    }

    @Override
    public void run() {
        a.b();
    }
}
