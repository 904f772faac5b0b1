package app.ui.callbacks;

import a.c.b.e.a.h.a_2;
import a.c.b.e.a.h.r;

import android.util.Log;

import com.google.android.play.core.review.ReviewInfo;
import com.velmedex.fontkeyboard.ui.activites.MainActivity;

/**
 * Hears the review request: with review info the review flow is launched; a failed request is only
 * logged.
 */
public class ReviewFlowListener implements a_2<ReviewInfo> {
    public final MainActivity main;

    public ReviewFlowListener(MainActivity main) {
        this.main = main;
    }

    @Override
    public void a(r<ReviewInfo> task) {
        if (!task.d()) {
            Log.w("Review", "review request failed", task.f());
            return;
        }
        main.reviewInfo = task.e();
        main.reviewManager.b(main, main.reviewInfo);
    }
}
