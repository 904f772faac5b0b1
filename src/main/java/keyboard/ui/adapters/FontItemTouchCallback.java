package keyboard.ui.adapters;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.model.PurchaseItem;

import com.velmedex.fontkeyboard.R;
import com.velmedex.fontkeyboard.logic.db.mydb;

import java.util.ArrayList;
import java.util.List;

import keyboard.ui.controller.KeyboardViewController;

/**
 * Drag-to-reorder for the font settings list. Only vertical drags are allowed, and swiping is
 * disabled by passing 0 swipe directions. The order is saved when the drag ends.
 */
public class FontItemTouchCallback extends ItemTouchHelper.SimpleCallback {
    public final FontSwitchAdapter adapter;

    public FontItemTouchCallback(FontSwitchAdapter adapter) {
        super(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        this.adapter = adapter;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        final int fromPos = viewHolder.getAdapterPosition();
        final int toPos = target.getAdapterPosition();

        // move item in [dataset]
        adapter.fonts.add(toPos, adapter.fonts.remove(fromPos));

        // move item in [adapter]
        adapter.notifyItemMoved(fromPos, toPos);

        // Returning true reports that the move was applied. Example: moving from 2 to 0 removes
        // item 2 and inserts it at 0, which shifts items 0 and 1 down by one.
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Restores the elevation stored under tag_elevation, then clears the tag so a recycled
        // view does not reapply it.
        Object elevationTag = viewHolder.itemView.getTag(R.id.tag_elevation);
        if (elevationTag instanceof Float) {
            ViewCompat.setElevation(viewHolder.itemView, (Float) elevationTag);
        }
        viewHolder.itemView.setTag(R.id.tag_elevation, null);


        viewHolder.itemView.setTranslationX(0);
        viewHolder.itemView.setTranslationY(0);
        // The table write runs off the UI thread. The strip reload is posted to the item's view
        // after insertAll returns, so it reads the new order. The order is copied here, so a new drag
        // does not change the list while it is saved.
        final List<PurchaseItem> order = new ArrayList<>(adapter.fonts);
        new Thread(new Runnable() {
            @Override
            public void run() {
                mydb.getInstance(viewHolder.itemView.getContext()).getCustomFontsDao().insertAll(order);
                viewHolder.itemView.postDelayed(new Runnable() {
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void run() {
                        CustomFontsAdapter customFontsAdapter = KeyboardViewController.fontStripAdapter;
                        // When fontStripAdapter is null, only the table is updated.
                        if (customFontsAdapter != null)
                            customFontsAdapter.loadFonts();
                    }
                }, 5);
            }
        }).start();
    }
}
