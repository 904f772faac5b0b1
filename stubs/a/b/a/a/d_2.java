// Stand-in for the billing client: it connects, owns nothing, knows no prices, and every purchase comes back cancelled.
package a.b.a.a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class d_2 {
    public static final int OK = 0, USER_CANCELED = 1;

    /** A purchase: product id, token, state (1 purchased, 2 pending) and whether it is acknowledged. */
    public static class a_2 {
        public final String a, b;
        public final int c;
        public boolean d;

        public a_2(String product, String token, int state, boolean acknowledged) {
            a = product;
            b = token;
            c = state;
            d = acknowledged;
        }
    }

    /** Connection listener: a(code) when setup ends, b() when the service is lost. */
    public interface b_3 {
        void a(int code);

        void b();
    }

    /** Purchases listener: the updated purchases, or the owned ones a query asked for. */
    public interface c_3 {
        void a(int code, List<a_2> purchases);
    }

    /** Prices listener: product id to formatted price. */
    public interface e_3 {
        void a(int code, Map<String, String> prices);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final c_3 listener;
    private boolean ready;

    public d_2(String version, boolean pending, Context context, c_3 purchasesListener) {
        listener = purchasesListener;
    }

    /** Starts the connection; it completes on the main thread. */
    public void f(b_3 connection) {
        main.post(() -> {
            ready = true;
            connection.a(OK);
        });
    }

    public boolean b() {
        return ready;
    }

    /** Queries the owned purchases of a type ("inapp" or "subs"): none. */
    public void d(String type, c_3 result) {
        main.post(() -> result.a(OK, new ArrayList<>()));
    }

    /** Queries the prices of the products: the store here lists none. */
    public void e(List<String> products, e_3 result) {
        main.post(() -> result.a(OK, new HashMap<>()));
    }

    /** Launches the purchase flow of a product: the user cancels it. */
    public int c(Activity activity, String product) {
        main.post(() -> listener.a(USER_CANCELED, null));
        return OK;
    }

    /** Acknowledges a purchase by its token. */
    public void a(String token) {}
}
