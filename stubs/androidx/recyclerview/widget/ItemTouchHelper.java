// Stand-in for ItemTouchHelper: a long press picks a row up, moving over another row calls onMove, release calls clearView.
package androidx.recyclerview.widget;

import android.animation.ValueAnimator;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.LinearLayout;

import c.i.j.d_2;

import java.util.ArrayList;
import java.util.List;

public class ItemTouchHelper extends RecyclerView.ItemDecoration implements RecyclerView.o {
    public static final int UP = 1, DOWN = 2;

    public abstract static class Callback {
        public int dragDirs;

        public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder dragged, RecyclerView.ViewHolder target);

        public abstract void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);

        /** Called when the drag of this row ends. */
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            viewHolder.itemView.setTranslationX(0);
            viewHolder.itemView.setTranslationY(0);
        }

        public final void a(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            clearView(recyclerView, viewHolder);
        }
    }

    public abstract static class SimpleCallback extends Callback {
        public final int swipeDirs;

        public SimpleCallback(int dragDirs, int swipeDirs) {
            this.dragDirs = dragDirs;
            this.swipeDirs = swipeDirs;
        }
    }

    public final Callback m;
    public RecyclerView r;
    /** Row animations still running (none: rows snap back). */
    public final List<f_2> p = new ArrayList<>();
    /** The dragged row, the gesture's pointer, and the finger's offset from the row's start. */
    public RecyclerView.ViewHolder w;
    public int x = -1;
    public float grab;
    public VelocityTracker t;
    public e_2 z;
    public d_2 y;
    /** Swipe escape velocity, swipe max velocity, touch slop. */
    public float f, g;
    public int q_2;

    public final RecyclerView.q A = new RecyclerView.q() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
            if (y != null) y.onTouchEvent(e);
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) x = e.getPointerId(0);
            if (w == null) return false;
            drag(e);
            return true;
        }

        @Override
        public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
            if (y != null) y.onTouchEvent(e);
            if (w != null) drag(e);
        }
    };

    public ItemTouchHelper(Callback callback) {
        m = callback;
    }

    boolean vertical() {
        return r.getOrientation() == LinearLayout.VERTICAL;
    }

    void drag(MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            drop();
            return;
        }
        if (action != MotionEvent.ACTION_MOVE) return;
        View v = w.itemView;
        if (vertical()) v.setTranslationY(e.getY() + r.getScrollY() - grab - v.getTop());
        else v.setTranslationX(e.getX() + r.getScrollX() - grab - v.getLeft());
        // Rows are compared by where they are laid out, so wait for the layout after a move.
        if (!r.isLayoutRequested()) {
            RecyclerView.ViewHolder target = r.holderUnder(e.getX(), e.getY());
            if (target != null && target != w) m.onMove(r, w, target);
        }
    }

    void drop() {
        RecyclerView.ViewHolder held = w;
        w = null;
        x = -1;
        m.a(r, held);
    }

    @Override
    public void b(View view) {
        if (w != null && w.itemView == view) drop();
    }

    public static class f_2 {
        public ValueAnimator g;
        public RecyclerView.ViewHolder e;
    }

    /** Picks up the row under a long press; a = false stops that. */
    public class e_2 extends GestureDetector.SimpleOnGestureListener {
        public boolean a = true;

        @Override
        public void onLongPress(MotionEvent e) {
            if (!a || w != null || m.dragDirs == 0) return;
            w = r.holderUnder(e.getX(), e.getY());
            if (w == null) return;
            View v = w.itemView;
            grab = vertical() ? e.getY() + r.getScrollY() - v.getTop() : e.getX() + r.getScrollX() - v.getLeft();
            // Raised above the other rows; the callback's clearView restores the elevation kept in the tag.
            v.setTag(com.velmedex.fontkeyboard.R.id.tag_elevation, v.getElevation());
            v.setElevation(v.getElevation() + 8 * v.getResources().getDisplayMetrics().density);
        }
    }
}
