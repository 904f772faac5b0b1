package app.keyboard.core.logic.ads;

import a.c.b.c.a.e;
import a.c.b.c.a.f_2;
import a.c.b.c.a.k;
import a.c.b.c.a.z.a_2;
import a.c.b.c.a.z.b_2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdView;

/**
 * The ads of one screen: banner slots, a native ad and an interstitial that is shown between
 * screens. The last created manager is shared.
 */
public class AdManager {
    public static final String INTERSTITIAL_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static final String NATIVE_ID = "YOUR_NATIVE_AD_UNIT_ID";
    public static AdManager shared;
    public final Context context;
    public final Activity activity;
    public AdView[] adViews;
    public a_2 interstitial;

    public AdManager(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    public static AdManager create(Context context, Activity activity) {
        shared = new AdManager(context, activity);
        return shared;
    }

    public static f_2 request() {
        return new f_2(new f_2.a_2());
    }

    public void init() {
        a.c.b.a.a.b_2.f(context, status -> {});
    }

    /** Loads a banner into slot i of adViews, for loadBanner to place. */
    public void loadAdSlot(int i) {
        if (adViews == null || i >= adViews.length) return;
        adViews[i] = new AdView(context);
        adViews[i].loadAd(request());
    }

    /** Places a preloaded banner slot that is not shown yet, or a new banner, in the container. */
    public void loadBanner(ViewGroup container) {
        if (container == null) return;
        AdView banner = null;
        if (adViews != null)
            for (AdView v : adViews)
                if (banner == null && v != null && v.getParent() == null) banner = v;
        if (banner == null) {
            banner = new AdView(context);
            banner.loadAd(request());
        }
        container.addView(banner);
    }

    /** Loads the interstitial that the next showInterstitial or runAction shows. */
    public void preload() {
        a_2.a(context, INTERSTITIAL_ID, request(), new b_2() {
            @Override
            public void b(Object ad) {
                interstitial = (a_2) ad;
            }
        });
    }

    /** Loads a native ad; the template is shown only when one arrives. */
    public void loadNativeAd(final TemplateView template) {
        if (template == null) return;
        new e(context, NATIVE_ID).a(request(), new b_2() {
            @Override
            public void b(Object ad) {
                template.setVisibility(View.VISIBLE);
            }
        });
    }

    public void runAction(InputMethodEnabledListener listener) {
        show(listener, true);
    }

    public void showInterstitial(InputMethodEnabledListener listener) {
        show(listener, false);
    }

    /** Shows a loaded interstitial, then tells the listener; with none it tells the listener at once. */
    void show(final InputMethodEnabledListener listener, final boolean done) {
        final Runnable next = () -> {
            if (done) listener.onDone();
            else listener.onComplete();
        };
        if (interstitial == null || activity == null) {
            next.run();
            return;
        }
        a_2 ad = interstitial;
        interstitial = null;
        ad.c(new k() {
            @Override
            public void a() {
                next.run();
                preload();
            }

            @Override
            public void b(a.c.b.c.a.a_2 error) {
                a();
            }
        });
        ad.d(activity);
    }
}
