package app.billing.flow;

import a.b.a.a.d_2;

import android.util.Log;

/**
 * Hears the billing connection: once set up, the manager restores purchases and prices.
 */
public class BillingConnectionListener implements d_2.b_3 {
    public final BillingManager manager;

    public BillingConnectionListener(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(int code) {
        if (code == d_2.OK) manager.restore();
        else Log.w("Billing", "setup failed: " + code);
    }

    @Override
    public void b() {
        // Premium's lifetime button reconnects when the client is not ready.
        Log.w("Billing", "disconnected");
    }
}
