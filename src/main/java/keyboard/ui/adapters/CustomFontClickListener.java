/*
 * Handles a tap on one row of the font strip. It stores the tapped font in preferences and reports
 * it to the adapter's callback. It then sets the lock preview and the keyboard dimming from the
 * selected font, and rebinds the strip. Everything it touches is reached through the public fields
 * of the CustomFontsAdapter it was given.
 */
package keyboard.ui.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import app.billing.model.PurchaseItem;
import app.common.FontUtils;
import app.font.util.AppSettings;

public class CustomFontClickListener implements View.OnClickListener {

    public final CustomFontsAdapter adapter;
    public final int position;

    public CustomFontClickListener(CustomFontsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // position is the index captured when the row was bound. It is read against whatever list
        // adapter.fonts holds at the time of the tap.
        int id = this.adapter.fonts.get(position).id;
        String key = this.adapter.fonts.get(position).name;
        String value = this.adapter.fonts.get(position).typeface;
        boolean customValue = this.adapter.fonts.get(position).autoRenew;
        // Saving data to SharedPreferences
        SharedPreferences settings = this.adapter.context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("custom_selected_display_name", key);
        editor.putString("custom_fonts", value);
        editor.putBoolean("custom_selected_free", customValue);
        editor.putInt("custom_selected_id", id);
        // commit writes synchronously, so the four values are stored before the callback and the
        // selected-font lookup below run.
        editor.commit();


        this.adapter.callback.onFontSelected(this.adapter.fonts.get(position));

        PurchaseItem font = AppSettings.getSelectedFont(this.adapter.context);
        int rewarded = Integer.parseInt(FontUtils.getPreference(this.adapter.context, "15_min_rewarded", "0"));

        // When getSelectedFont gives null, the preview and alpha keep their current state.
        // Example: autoRenew false, rewarded 0 and a non-premium user give a visible preview and
        // half-alpha keys. A rewarded value of 1 or more hides the preview.
        if (font != null) {
            if ( !font.autoRenew
                    && rewarded <= 0) {

                if (AppSettings.isPremiumUser(adapter.context)) {
                    adapter.previewView.setVisibility(View.GONE);
                    adapter.keyboardView.setAlpha(1.0f);
                    Log.d("CustomFontsAdapter", "Premium");
                } else {
                    adapter.previewView.setVisibility(View.VISIBLE);
                    adapter.keyboardView.setAlpha(0.5f);
                    Log.d("CustomFontsAdapter", "Free");
                }
            } else {
                adapter.previewView.setVisibility(View.GONE);
                adapter.keyboardView.setAlpha(1.0f);
            }
        }

        this.adapter.keyboardView.invalidateAllKeys();
        this.adapter.notifyDataSetChanged(); // Notify the adapter for fonts list display.

    }




}
