// Stand-in for ItemTouchHelper's directions and callbacks; c.r.b.n does the dragging.
package androidx.recyclerview.widget;

public class ItemTouchHelper {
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
}
