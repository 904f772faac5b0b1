// Stand-in for the work manager: runs periodic workers on a main-thread handler until all work is cancelled.
package c.z.z;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import c.z.z.u.v.b_2;

public class m {
    private static m instance;
    public final Context c;
    public final Handler e = new Handler(Looper.getMainLooper());
    public final b_2 d = new b_2(e);

    private m(Context context) {
        c = context;
    }

    public static synchronized m d(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.c != app) instance = new m(app);
        return instance;
    }

    /** Enqueues the worker as unique periodic work: it runs now, then every intervalMs. */
    public void a(final Class<? extends Worker> worker, final long intervalMs) {
        e.removeCallbacksAndMessages(worker);
        e.postDelayed(new Runnable() {
            @Override
            public void run() {
                e.postDelayed(this, worker, intervalMs);
                try {
                    worker.getConstructor(Context.class, WorkerParameters.class)
                            .newInstance(c, new WorkerParameters()).doWork();
                } catch (Exception x) {
                    Log.e("WorkManager", "Work failed", x);
                }
            }
        }, worker, 0);
    }

    /** Cancels all work: no further run follows. */
    public void b() {
        e.removeCallbacksAndMessages(null);
    }
}
