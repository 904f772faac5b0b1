// Stand-in for the store's review manager over its service a.
package a.c.b.e.a.f;

import android.app.Activity;

import a.c.b.e.a.h.r;

import com.google.android.play.core.review.ReviewInfo;

public class c_2 {
    public final h a;

    public c_2(h service) {
        a = service;
    }

    /** Launches the review flow; the task completes when the flow ends. */
    public r<Void> b(Activity activity, ReviewInfo info) {
        r<Void> task = new r<>();
        task.a((Void) null);
        return task;
    }
}
