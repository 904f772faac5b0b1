// Stand-in for the work library's task executor: a runs its tasks on the given handler.
package c.z.z.u.v;

import android.os.Handler;

import java.util.concurrent.Executor;

public class b_2 {
    public final Executor a;

    public b_2(Handler handler) {
        a = handler::post;
    }
}
