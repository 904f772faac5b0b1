// Stand-in for the work library's Worker: its doWork runs each time the work manager runs it.
package androidx.work;

import android.content.Context;

public abstract class Worker extends ListenableWorker {
    public Worker(Context context, WorkerParameters params) {
        super(context, params);
    }

    public abstract ListenableWorker.a_2 doWork();
}
