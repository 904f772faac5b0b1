// Stand-in for the work library's ListenableWorker: a worker with its context; a_2 is its result, a_2.c_2 success.
package androidx.work;

import android.content.Context;

public abstract class ListenableWorker {
    private final Context context;

    public ListenableWorker(Context context, WorkerParameters params) {
        this.context = context;
    }

    public final Context getApplicationContext() {
        return context.getApplicationContext();
    }

    public abstract static class a_2 {
        public static final class c_2 extends a_2 {}
    }
}
