/*
 * Sets up the main screen. Each create counts launches in the MY_PREFS_NAME preferences, rebuilds
 * the shared PermissionScreen.adManager for this activity, loads two ad slots, creates the static
 * billingManager, and shows or hides the ad views and the premium card based on the premium and
 * purchase flags. On exactly the fourth launch it requests an in-app review and passes the result
 * to ReviewFlowListener. onResume shows a one-time tap target on the manage-fonts button, and
 * performAction routes button clicks, sending settings and font management through
 * adManager.runAction.
 */
package com.velmedex.fontkeyboard.ui.activites;

import a.c.b.d.a_2;
import a.c.b.e.a.f.e_2;
import a.c.b.e.a.f.h;
import a.c.b.e.a.h.g;
import a.c.b.e.a.h.n;
import a.c.b.e.a.h.r;
import app.keyboard.core.logic.ads.AdManager;
import app.keyboard.core.logic.ads.InputMethodEnabledListener;
import app.billing.flow.BillingManager;
import app.font.util.AppSettings;
import app.ui.callbacks.ReviewFlowListener;
import app.ui.callbacks.ShowcaseClickListener;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdView;
import com.google.android.play.core.review.ReviewInfo;
import com.velmedex.fontkeyboard.R;

import f.a.a.a.f_2;

import java.util.concurrent.Executor;

public class MainActivity extends Activity {
    public TemplateView nativeAdView;
    public static BillingManager billingManager;
    public LinearLayout bannerContainer;
    public CardView premiumCard;
    public View settingsButton;
    public View manageFontsButton;
    public f_2.a_2 tapTargetBuilder;
    public a.c.b.e.a.f.c_2 reviewManager;
    public ReviewInfo reviewInfo;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme_Light);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        settingsButton = findViewById(R.id.settings_button);
        manageFontsButton = findViewById(R.id.manage_fonts_button);

        // Read, add one, write back. apply() writes to disk in the background but updates the
        // in-memory preferences at once, so the review check below sees the new count; the first
        // launch stores 1 and the fourth stores 4.
        int runCount =  getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE).getInt("pref_app_count",0) + 1;
        getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE).edit().putInt("pref_app_count",runCount).apply();
        Log.d("Constants", "incrementapprun: " + runCount);
        PermissionScreen.adManager = AdManager.create(this, this);


        // Sized to two, one entry for each slot loaded right after.
        AdManager.shared.adViews = new AdView[2];

        AdManager.shared.loadAdSlot(0);

        AdManager.shared.loadAdSlot(1);

        bannerContainer = findViewById(R.id.banner_container);

        premiumCard = findViewById(R.id.main_premium_notify_root);

        nativeAdView = findViewById(R.id.my_template);
        if(nativeAdView!=null)
            nativeAdView.setVisibility(View.INVISIBLE);

        // This static field holds the BillingManager that Premium reads. It is separate from
        // PermissionScreen.adManager.
        billingManager = new BillingManager(this, this);

        // Premium users get neither banner nor native ad; for other users only the native ad is
        // loaded here, and the banner container stays as the layout sets it.
        if(AppSettings.isPremiumUser(this)){
            bannerContainer.setVisibility(View.GONE);
            if(nativeAdView!=null)
                nativeAdView.setVisibility(View.GONE);
        }
        else{
            if(nativeAdView!=null)
                PermissionScreen.adManager.loadNativeAd(nativeAdView);
        }



        // The premium card depends only on purchasedINAPP, not on isPremiumUser.
        if(getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE).getBoolean("purchasedINAPP",false))
            premiumCard.setVisibility(View.GONE);

        if(getActionBar() != null)
            getActionBar().hide();


        // Equality, not at-least, means the review is requested only on the fourth launch;
        // launches 1 to 3 and 5 onward skip it.
        if(getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE).getInt("pref_app_count",0) == 4) {



            a_2.J(getPackageManager(),
                    new ComponentName(getPackageName(), "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED);
            // The application context is preferred; the activity serves only if that is null.
            Context context = getApplicationContext();
            if (context == null) {
                context = this;
            }
            reviewManager = new a.c.b.e.a.f.c_2(new h(context));

            // Request the in-app review flow.
            h reviewService = reviewManager.a;
            a.c.b.e.a.d.f_2 logger = h.c;
            logger.b(Log.INFO, "requestInAppReview (%s)", new Object[]{reviewService.b});
            r reviewTask;
            // Both branches leave reviewTask set, so the listener is attached the same way whether
            // the request went out or failed at once.
            if (reviewService.a_5 == null) {
                logger.b(Log.ERROR, "Play Store app is either not installed or not the official version", new Object[0]);
                e_2 reviewException = new e_2();
                reviewTask = new r();
                reviewTask.b(reviewException);
            } else {
                n taskSource = new n<>();
                reviewService.a_5.a(new a.c.b.e.a.f.f_2(reviewService, taskSource, taskSource));
                reviewTask = taskSource.a;
            }
            ReviewFlowListener reviewFlowListener = new ReviewFlowListener(this);
            Executor executor = a.c.b.e.a.h.e_2.a;
            reviewTask.b.a(new g<>(executor, reviewFlowListener));
            reviewTask.c();

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // isfirsttime defaults to true, and this class never writes false, so the intro keeps its
        // chance to show on each resume until something else stores false.
        if(getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE).getBoolean("isfirsttime",true)){
            // The null check keeps a later resume of this same instance from building a second tap
            // target.
            if(tapTargetBuilder == null) {
                tapTargetBuilder = new f_2.a_2(this);
                tapTargetBuilder.b = getString(R.string.intro_select_fonts);
                tapTargetBuilder.a = manageFontsButton;
                tapTargetBuilder.c = f.a.a.a.h.a_2.anywhere;
                tapTargetBuilder.e = new ShowcaseClickListener(this);
                tapTargetBuilder.a().e();
            }
        }
    }

    /**
     * Dispatches on the clicked view's id; ids not listed here do nothing.
     */
    public void performAction(final View v){
        if(v.getId() == R.id.settings_button){
            // Settings and manage fonts both pass through runAction and open their screens in
            // onDone; the other buttons open their targets directly.
            PermissionScreen.adManager.runAction(new InputMethodEnabledListener() {
                @Override
                public void onDone() {
                    Intent settingsIntent = new Intent();
                    settingsIntent.setClass(MainActivity.this, Settings.class);
                    startActivity(settingsIntent);
                }
            });

        } else if(v.getId() == R.id.main_premium_notify_root) {
            startActivity(new Intent(this, Premium.class));
        } else if (v.getId() == R.id.rate_us_button) {

            try {
                // The market scheme needs a store app to handle it; without one,
                // ActivityNotFoundException falls back to the web page for the same package id.
                startActivity(buildStoreIntent("market://details"));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(buildStoreIntent("https://play.google.com/store/apps/details"));
            }
        } else if (v.getId() == R.id.share_button) {
            try {
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_SUBJECT, "Install " + getResources().getString(R.string.ime_name));
                String shareText = getString(R.string.share_message) + " https://play.google.com/store/apps/details?id=" + getPackageName();
                i.putExtra(Intent.EXTRA_TEXT, shareText);
                startActivity(Intent.createChooser(i, "choose one"));
            } catch (Exception e) {
                Toast.makeText(this, "Error: " + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        } else if(v.getId() == R.id.manage_fonts_button){
            InputMethodEnabledListener listener = new InputMethodEnabledListener() {
                @Override
                public void onDone() {
                    startActivity(new Intent(MainActivity.this, ManageFonts.class));
                }
            };
            PermissionScreen.adManager.runAction(listener);
        }
    }

    public final Intent buildStoreIntent(final String scheme) {
        final Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", scheme, getPackageName())));
        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        return i;
    }


    @Override
    public void onBackPressed () {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onDestroy() {
        nativeAdView.removeAllViews();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
