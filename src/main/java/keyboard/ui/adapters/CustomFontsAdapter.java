/*
 * Feeds the keyboard's font strip, where each font is shown as a name label. A label is
 * highlighted when it is the selected font, and taps go through CustomFontClickListener. loadFonts
 * builds the list on a background thread from the stored font table and the fonts FontUtils
 * reports as available. It writes the merged order back to the table, then swaps the list in on
 * the UI thread. FontEnabledListener and FontItemTouchCallback call loadFonts again through
 * KeyboardViewController.fontStripAdapter after they change the table, so the strip follows the
 * settings list.
 */
package keyboard.ui.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.model.PurchaseItem;
import app.common.FontUtils;
import app.font.util.AppSettings;
import app.font.util.FontSelectionListener;

import com.velmedex.fontkeyboard.R;
import com.velmedex.fontkeyboard.logic.core.keyboard.MainKeyboardView;
import com.velmedex.fontkeyboard.logic.db.mydb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import keyboard.ui.controller.FontListFragment;

public class CustomFontsAdapter extends RecyclerView.Adapter{
    /**
     * Empty until the first load posts its result. Each load replaces the whole list rather than
     * editing it.
     */
    public List<PurchaseItem> fonts;
    private final Map<Character, String> controller= new HashMap<>();
    public RecyclerView recyclerView;
    public Context context;
    public MainKeyboardView keyboardView;
    public FontSelectionListener callback ;
    public TextView previewView;
    public CustomFontsAdapter(RecyclerView recyclerView, Context context, MainKeyboardView keyboardView, FontListFragment fontFragment, TextView previewButton) {
        this.fonts = new ArrayList<>();
        this.recyclerView = recyclerView;
        this.context = context;
        this.keyboardView = keyboardView;
        this.previewView = previewButton;
        // The context must implement FontSelectionListener, or construction fails with a
        // ClassCastException.
        this.callback=(FontSelectionListener) context;

        loadFonts();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_font_name, parent, false);
        return new CustomFontViewHolder(view);
    }

    @Override
    public void onBindViewHolder (@NonNull RecyclerView.ViewHolder holder, int position){
        CustomFontViewHolder viewHolder = (CustomFontViewHolder) holder;
        String fontName = fonts.get(position).name;
        // These four fonts get a 16sp label. Every other font uses 13sp.
        if (fontName.equals("Script") || fontName.equals("Fancy") || fontName.equals("tiny") || fontName.equals("Italic")) {
            viewHolder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else
            viewHolder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        String displayName = FontUtils.getDisplayName(context,fontName, fontName);
        viewHolder.nameText.setText(displayName);

        // indexOf compares with PurchaseItem.equals. When the selected font is absent from the
        // list, it returns -1 and every row takes the second drawable.
        if (fonts.indexOf(AppSettings.getSelectedFont(context))==position)
            viewHolder.nameText.setBackground(context.getResources().getDrawable(R.drawable.edittext_modified_states_deselect));
        else
            viewHolder.nameText.setBackground(context.getResources().getDrawable(R.drawable.edittext_modified_states_select));
        // A new listener is made on each bind, so it always holds the position this holder was
        // last bound to.
        viewHolder.nameText.setOnClickListener(new CustomFontClickListener(this, position));

    }
    @Override
    public int getItemCount() {
        return fonts.size();
    }

    public class CustomFontViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;

        public CustomFontViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.font_name_text);
        }
    }

    public void scrollToSelectedFont() {
        int position = fonts.indexOf(AppSettings.getSelectedFont(context));
        recyclerView.getLayoutManager().scrollToPosition(position);
    }

    @SuppressLint("NotifyDataSetChanged")
    @SuppressWarnings("all")
    public void loadFonts(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<PurchaseItem> customs = mydb.getInstance(context).getCustomFontsDao().getAllFonts();
                List<PurchaseItem> enabledPurchases = mydb.getInstance(context).getCustomFontsDao().getDisplayedFonts(false);
                List<PurchaseItem> allPurchases = FontUtils.getAvailableFonts(context);
                // The merged list is built here and only takes the adapter's place on the UI thread.
                List<PurchaseItem> merged;

                // Stored order wins: stored fonts that are still available keep their order, then
                // available fonts not yet stored are appended. Example: stored [B, A] and
                // available [A, B, C] give [B, A, C]. A stored font that is no longer available is
                // dropped.
                if (customs!=null && customs.size()>0) {
                    // Create a new list to store the elements from customs that are present in purchases
                    merged = new ArrayList<>();

                    // Iterate through customs and add elements from customs to fonts if they exist in purchases
                    for (PurchaseItem custom : customs) {
                        if (allPurchases.contains(custom)) {
                            merged.add(custom);
                        }
                    }

                    // Remove elements from purchases that are already present in customs
                    allPurchases.removeAll(customs);

                    // Add the remaining elements from purchases to fonts
                    merged.addAll(allPurchases);

                } else {
                    // With no stored rows, the available list is used in the order FontUtils
                    // returns it.
                    merged = allPurchases;

                }

                mydb.getInstance(context).getCustomFontsDao().insertAll(merged);
                // View.postDelayed runs the swap on the UI thread, where the list and
                // notifyDataSetChanged must change together.
                keyboardView.postDelayed(new Runnable() {
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void run() {
                        // The fonts from getDisplayedFonts(false) are removed only here, after
                        // insertAll, so they stay in the table but are left out of the strip.
                        merged.removeAll(enabledPurchases);
                        fonts = merged;
                        notifyDataSetChanged();
                    }
                }, 5);
            }
        }).start();

    }

}
