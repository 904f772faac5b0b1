package app.font.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.billing.model.PurchaseItem;

/**
 * The settings kept in the "MY_PREFS_NAME" preferences: the selected font, purchases and prices.
 */
public class AppSettings {

    /**
     * A code that types a character: space and everything above it count, keys' negative codes
     * and control codes such as enter do not.
     */
    public static boolean isLetterCode(int code) {
        return code >= 32;
    }

    /**
     * The font saved by a tap in the font strip, or the free "Default" font when none is saved.
     */
    public static PurchaseItem getSelectedFont(Context context) {
        SharedPreferences prefs = getPreferences(context);
        PurchaseItem font = new PurchaseItem();
        font.name = prefs.getString("custom_selected_display_name", "Default");
        font.typeface = prefs.getString("custom_fonts", "default");
        font.autoRenew = prefs.getBoolean("custom_selected_free", true);
        font.id = prefs.getInt("custom_selected_id", 0);
        font.displayed = true;
        return font;
    }

    /**
     * True once the lifetime purchase or a subscription is recorded.
     */
    public static boolean isPremiumUser(Context context) {
        SharedPreferences prefs = getPreferences(context);
        return prefs.getBoolean("purchasedINAPP", false) || !prefs.getString("subspurchasetype", "").isEmpty();
    }

    public static String getPrice(String key, Context context) {
        return getPreferences(context).getString(key, "");
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
    }
}
