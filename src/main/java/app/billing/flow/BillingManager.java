/*
 * Connects a billing client when built and, once BillingConnectionListener sees setup succeed,
 * restore queries owned in-app and subscription purchases and prices and writes them to
 * preferences. The override a records purchases handed to it the same way. Product and
 * launchPurchase start a purchase flow for one product id and log any code other than OK.
 */
package app.billing.flow;

import a.b.a.a.d_2;
import app.common.FontUtils;
import app.font.util.AppSettings;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Buys and restores the premium products. A bought lifetime product is kept as the boolean
 * "purchasedINAPP", a held subscription as its product id in "subspurchasetype"; prices are kept
 * under "inappprice" and the subscriptions' product ids.
 */
public class BillingManager implements d_2.c_3 {
    public static final String LIFETIME = "font_keyboard_lifetime";
    /**
     * restore checks these in this order, so when both are held the later id,
     * font_keyboard_annual, is stored.
     */
    public static final List<String> SUBS = Arrays.asList("font_keyboard_monthly", "font_keyboard_annual");
    public d_2 billingClient;
    public final Context context;
    public final Activity activity;
    public final Product lifetimePurchase = new Product(LIFETIME);

    public BillingManager(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        billingClient = new d_2(null, true, context, this);
        // restore is not called here; it runs only from BillingConnectionListener when setup
        // reports OK.
        billingClient.f(new BillingConnectionListener(this));
    }

    public class Product {
        public final String sku;

        Product(String sku) {
            this.sku = sku;
        }

        public void launch() {
            launchPurchase(sku);
        }
    }

    public void launchPurchase(String sku) {
        int code = billingClient.c(activity, sku);
        if (code != d_2.OK) Log.w("Billing", "purchase of " + sku + " not launched: " + code);
    }

    /** Reads back the owned purchases and the prices, once connected. */
    public void restore() {
        billingClient.d("inapp", (code, owned) -> {
            if (code == d_2.OK) AppSettings.getPreferences(context).edit()
                    .putBoolean("purchasedINAPP", held(owned, LIFETIME) != null).apply();
        });
        billingClient.d("subs", (code, owned) -> {
            if (code != d_2.OK) return;
            // Stays empty when no subscription is held, and isPremiumUser reads an empty value as
            // not subscribed.
            String sub = "";
            for (String id : SUBS) if (held(owned, id) != null) sub = id;
            FontUtils.setPref(context, "subspurchasetype", sub);
        });
        // The lifetime product's price goes under "inappprice", and each subscription's price
        // under its own id, such as font_keyboard_monthly.
        billingClient.e(Arrays.asList(LIFETIME, SUBS.get(0), SUBS.get(1)), (code, prices) -> {
            for (Map.Entry<String, String> p : prices.entrySet())
                FontUtils.setPref(context, LIFETIME.equals(p.getKey()) ? "inappprice" : p.getKey(), p.getValue());
        });
    }

    /**
     * Returns the first purchase whose a equals sku and whose c is 1, or null for a null list or
     * no match.
     */
    static d_2.a_2 held(List<d_2.a_2> purchases, String sku) {
        if (purchases != null)
            for (d_2.a_2 p : purchases) if (p.a.equals(sku) && p.c == 1) return p;
        return null;
    }

    /** Purchases updated by a purchase flow: the bought ones are recorded and acknowledged. */
    @Override
    public void a(int code, List<d_2.a_2> purchases) {
        // A code other than OK, or a null list, leaves every preference as it was.
        if (code != d_2.OK || purchases == null) {
            Log.i("Billing", "purchase not completed: " + code);
            return;
        }
        // These lines only set the premium values; restore is where an empty owned list writes
        // false or an empty subscription id.
        if (held(purchases, LIFETIME) != null)
            AppSettings.getPreferences(context).edit().putBoolean("purchasedINAPP", true).apply();
        for (String id : SUBS) if (held(purchases, id) != null) FontUtils.setPref(context, "subspurchasetype", id);
        for (d_2.a_2 p : purchases)
            if (p.c == 1 && !p.d) {
                billingClient.a(p.b);
                p.d = true;
            }
    }
}
