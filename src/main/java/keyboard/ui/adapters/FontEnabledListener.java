/*
 * Saves a font's new displayed state when its switch flips, then reloads the strip. The field is
 * set on the UI thread, and insertFonts writes the row on a new thread. The reload is posted only
 * after that write returns, so loadFonts reads the changed row.
 */
package keyboard.ui.adapters;

import android.annotation.SuppressLint;
import android.widget.CompoundButton;

import app.billing.model.PurchaseItem;

import com.velmedex.fontkeyboard.logic.db.mydb;

import keyboard.ui.controller.KeyboardViewController;

/**
 * Toggles a font's displayed flag from its switch, then reloads the keyboard's font strip.
 */
public class FontEnabledListener implements CompoundButton.OnCheckedChangeListener {
    public final FontSwitchAdapter adapter;
    public final PurchaseItem font;
    public final FontSwitchAdapter.FontSwitchViewHolder holder;

    public FontEnabledListener(FontSwitchAdapter adapter, PurchaseItem font, FontSwitchAdapter.FontSwitchViewHolder holder) {
        this.adapter = adapter;
        this.font = font;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // font is the same object held in FontSwitchAdapter.fonts, so a later rebind of that row
        // shows the new state.
        font.displayed = isChecked;
        new Thread(new Runnable() {
            @Override
            public void run() {
                mydb.getInstance(adapter.context).getCustomFontsDao().insertFonts(font);
                holder.enableSwitch.postDelayed(new Runnable() {
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void run() {
                        CustomFontsAdapter customFontsAdapter = KeyboardViewController.fontStripAdapter;
                        // Without a strip adapter, only the table changes.
                        if (customFontsAdapter != null)
                            customFontsAdapter.loadFonts();
                    }
                }, 5);

            }
        }).start();
    }
}
