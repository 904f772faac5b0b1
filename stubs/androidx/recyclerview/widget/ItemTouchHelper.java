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

public class ItemTouchHelper extends RecyclerView.ItemDecoration implements RecyclerView.OnChildAttachStateChangeListener {
    public static final int UP = 1, DOWN = 2;

    public abstract static class Callback {
        public int dragDirs;

        public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder dragged, RecyclerView.ViewHolder target);

        /**
         * Never called here: this stub has no swipe handling, unlike the library.
         */
        public abstract void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);

        /** Called when the drag of this row ends. */
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Only the translation is reset here; unlike the library, the raised elevation is left
            // for the callback to restore.
            viewHolder.itemView.setTranslationX(0);
            viewHolder.itemView.setTranslationY(0);
        }
    }

    public abstract static class SimpleCallback extends Callback {
        public final int swipeDirs;

        public SimpleCallback(int dragDirs, int swipeDirs) {
            this.dragDirs = dragDirs;
            this.swipeDirs = swipeDirs;
        }
    }

    public final Callback callback;
    public RecyclerView recyclerView;
    /** Row animations still running (none: rows snap back). */
    public final List<RecoverAnimation> recoverAnimations = new ArrayList<>();
    /** The dragged row, the gesture's pointer, and the finger's offset from the row's start. */
    public RecyclerView.ViewHolder selected;
    public int activePointerId = -1;
    public float grab;
    public VelocityTracker velocityTracker;
    public ItemTouchHelperGestureListener gestureListener;
    public d_2 gestureDetector;
    public float swipeEscapeVelocity, maxSwipeVelocity;
    public int slop;

    public final RecyclerView.OnItemTouchListener onItemTouchListener = new RecyclerView.OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
            if (gestureDetector != null) gestureDetector.onTouchEvent(e);
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) activePointerId = e.getPointerId(0);
            if (selected == null) return false;
            drag(e);
            return true;
        }

        @Override
        public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
            if (gestureDetector != null) gestureDetector.onTouchEvent(e);
            if (selected != null) drag(e);
        }
    };

    public ItemTouchHelper(Callback callback) {
        this.callback = callback;
    }

    boolean vertical() {
        return recyclerView.getOrientation() == LinearLayout.VERTICAL;
    }

    void drag(MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            drop();
            return;
        }
        if (action != MotionEvent.ACTION_MOVE) return;
        View v = selected.itemView;
        // Movement follows the list axis whatever dragDirs holds, unlike the library, which limits
        // it to the drag flags.
        if (vertical()) v.setTranslationY(e.getY() + recyclerView.getScrollY() - grab - v.getTop());
        else v.setTranslationX(e.getX() + recyclerView.getScrollX() - grab - v.getLeft());
        // Rows are compared by where they are laid out, so wait for the layout after a move.
        if (!recyclerView.isLayoutRequested()) {
            RecyclerView.ViewHolder target = recyclerView.holderUnder(e.getX(), e.getY());
            // Unlike the library, there is no canDropOver check or half-row threshold, and the
            // result of onMove is ignored rather than deciding whether onMoved runs.
            if (target != null && target != selected) callback.onMove(recyclerView, selected, target);
        }
    }

    void drop() {
        RecyclerView.ViewHolder held = selected;
        selected = null;
        activePointerId = -1;
        callback.clearView(recyclerView, held);
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        if (selected != null && selected.itemView == view) drop();
    }

    public static class RecoverAnimation {
        public ValueAnimator valueAnimator;
        public RecyclerView.ViewHolder viewHolder;
    }

    /** Picks up the row under a long press; shouldReactToLongPress = false stops that. */
    public class ItemTouchHelperGestureListener extends GestureDetector.SimpleOnGestureListener {
        public boolean shouldReactToLongPress = true;

        @Override
        public void onLongPress(MotionEvent e) {
            if (!shouldReactToLongPress || selected != null || callback.dragDirs == 0) return;
            selected = recyclerView.holderUnder(e.getX(), e.getY());
            if (selected == null) return;
            View v = selected.itemView;
            grab = vertical() ? e.getY() + recyclerView.getScrollY() - v.getTop() : e.getX() + recyclerView.getScrollX() - v.getLeft();
            // Raised above the other rows; the callback's clearView restores the elevation kept in the tag.
            v.setTag(com.velmedex.fontkeyboard.R.id.tag_elevation, v.getElevation());
            // A fixed 8 dp raise, unlike the library, which lifts the row just above its highest
            // sibling.
            v.setElevation(v.getElevation() + 8 * v.getResources().getDisplayMetrics().density);
        }
    }
}
