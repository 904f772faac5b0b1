// Stand-in for RecyclerView: a LinearLayout that holds a view for every adapter row (no recycling) and scrolls them.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends LinearLayout {
    public Adapter adapter;
    public LayoutManager layoutManager;
    public final List<ViewHolder> holders = new ArrayList<>();
    public final List<ItemDecoration> decorations = new ArrayList<>();
    /** Item touch listeners, the one that took the current gesture, and row detach listeners. */
    public final ArrayList<OnItemTouchListener> onItemTouchListeners = new ArrayList<>();
    public OnItemTouchListener interceptingOnItemTouchListener;
    public List<OnChildAttachStateChangeListener> onChildAttachStateListeners;
    public int contentLength, pendingPosition = -1;
    public float downAt, lastAt;
    public boolean scrolling;
    public final int slop;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setLayoutManager(LayoutManager manager) {
        layoutManager = manager;
        manager.recyclerView = this;
        setOrientation(manager.orientation);
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setAdapter(Adapter next) {
        if (adapter != null && adapter.observable.recyclerView == this) adapter.observable.recyclerView = null;
        while (!holders.isEmpty()) removeRow(holders.size() - 1);
        adapter = next;
        if (next != null) next.observable.recyclerView = this;
        dataChanged();
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        invalidate();
    }

    public void removeItemDecoration(ItemDecoration decoration) {
        decorations.remove(decoration);
        invalidate();
    }

    void removeRow(int i) {
        View view = holders.remove(i).itemView;
        removeView(view);
        if (onChildAttachStateListeners != null)
            for (OnChildAttachStateChangeListener listener : new ArrayList<>(onChildAttachStateListeners)) listener.onChildViewDetachedFromWindow(view);
    }

    @SuppressWarnings("unchecked")
    void dataChanged() {
        int count = adapter == null ? 0 : adapter.getItemCount();
        while (holders.size() > count) removeRow(holders.size() - 1);
        for (int i = 0; i < count; i++) {
            if (i == holders.size()) {
                // The view type is always 0: unlike RecyclerView, getItemViewType is never asked.
                ViewHolder holder = adapter.onCreateViewHolder(this, 0);
                holders.add(holder);
                addView(holder.itemView);
            }
            holders.get(i).position = i;
            // Every row is bound again on each change, synchronously, unlike RecyclerView, which
            // waits for the next layout pass.
            adapter.onBindViewHolder(holders.get(i), i);
        }
    }

    void moved(int from, int to) {
        ViewHolder holder = holders.remove(from);
        holders.add(to, holder);
        // The view moves at once with no layout pass or item animation, unlike RecyclerView.
        removeView(holder.itemView);
        addView(holder.itemView, to);
        for (int i = 0; i < holders.size(); i++) holders.get(i).position = i;
    }

    /** The row laid out under a point given in this view's coordinates, or null. */
    public ViewHolder holderUnder(float x, float y) {
        x += getScrollX();
        y += getScrollY();
        for (ViewHolder holder : holders) {
            View v = holder.itemView;
            if (x >= v.getLeft() && x < v.getRight() && y >= v.getTop() && y < v.getBottom()) return holder;
        }
        return null;
    }

    boolean vertical() {
        return getOrientation() == VERTICAL;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Rows take the length they want along the list; the list itself keeps the size it is given.
        int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        super.onMeasure(vertical() ? widthSpec : free, vertical() ? free : heightSpec);
        contentLength = vertical() ? getMeasuredHeight() : getMeasuredWidth();
        setMeasuredDimension(resolveSize(getMeasuredWidth(), widthSpec), resolveSize(getMeasuredHeight(), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (pendingPosition >= 0 && pendingPosition < holders.size()) {
            View v = holders.get(pendingPosition).itemView;
            scrollToOffset(vertical() ? v.getTop() : v.getLeft());
        } else {
            scrollToOffset(vertical() ? getScrollY() : getScrollX());
        }
        pendingPosition = -1;
    }

    void scrollToOffset(int offset) {
        int max = Math.max(0, contentLength - (vertical() ? getHeight() : getWidth()));
        offset = Math.max(0, Math.min(max, offset));
        scrollTo(vertical() ? 0 : offset, vertical() ? offset : 0);
    }

    /** Hands the gesture to the item touch listener that takes it; true while one has it. */
    boolean offerToListeners(MotionEvent e) {
        int action = e.getActionMasked();
        if (interceptingOnItemTouchListener == null) {
            for (OnItemTouchListener listener : onItemTouchListeners) {
                if (listener.onInterceptTouchEvent(this, e)) {
                    interceptingOnItemTouchListener = listener;
                    break;
                }
            }
        } else {
            interceptingOnItemTouchListener.onTouchEvent(this, e);
        }
        boolean taken = interceptingOnItemTouchListener != null;
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) interceptingOnItemTouchListener = null;
        return taken;
    }

    /** Drags the rows along the list; true once the finger moved past the touch slop. */
    boolean scroll(MotionEvent e) {
        float at = vertical() ? e.getY() : e.getX();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downAt = lastAt = at;
                scrolling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scrolling && Math.abs(at - downAt) > slop) scrolling = true;
                if (scrolling) scrollToOffset((vertical() ? getScrollY() : getScrollX()) + (int) (lastAt - at));
                lastAt = at;
                break;
            default:
                // No fling: scrolling stops when the finger lifts, unlike RecyclerView.
                scrolling = false;
        }
        return scrolling;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return offerToListeners(e) || scroll(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!offerToListeners(e)) scroll(e);
        return true;
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public final AdapterDataObservable observable = new AdapterDataObservable();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            observable.notifyChanged();
        }

        public final void notifyItemMoved(int from, int to) {
            if (observable.recyclerView != null) observable.recyclerView.moved(from, to);
        }
    }

    /** Tells the list that shows an adapter of that adapter's changes. */
    public static class AdapterDataObservable {
        /**
         * One list only: when the adapter is set on a second list, the first no longer hears of
         * changes, unlike RecyclerView, which keeps several observers.
         */
        public RecyclerView recyclerView;

        /** The data changed: every row is bound again. */
        public void notifyChanged() {
            if (recyclerView != null) recyclerView.dataChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        public int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class LayoutManager {
        public RecyclerView recyclerView;
        public int orientation;

        /** Scrolls so that the row at this position starts the visible part; out-of-range positions do nothing. */
        public void scrollToPosition(int position) {
            if (recyclerView != null) {
                recyclerView.pendingPosition = position;
                recyclerView.requestLayout();
            }
        }
    }

    /**
     * Decorations are stored but never drawn or asked for offsets, unlike RecyclerView.
     */
    public abstract static class ItemDecoration {
    }

    /** An item touch listener. */
    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e);

        void onTouchEvent(RecyclerView recyclerView, MotionEvent e);
    }

    /** Told when a row's view leaves the list. */
    public interface OnChildAttachStateChangeListener {
        void onChildViewDetachedFromWindow(View view);
    }
}
