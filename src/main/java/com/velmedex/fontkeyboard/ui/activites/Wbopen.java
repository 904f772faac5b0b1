/*
 * Shows the page at MyApp.webUrl in a WebView with JavaScript on, keeps the screen awake, loads a
 * banner into adView, and loads two ad objects from the same interstitialAdId resource. Each
 * loader starts again straight away after a failure. The interstitial is passed to d with this
 * activity as soon as it loads, while rewardedAd is kept until back is pressed with no page
 * history left.
 */
package com.velmedex.fontkeyboard.ui.activites;

import a.c.b.c.a.f_2;
import a.c.b.c.a.l;
import a.c.b.c.a.x.b_2;
import a.c.b.c.a.x.c_2;
import a.c.b.c.a.z.a_2;
import app.ui.callbacks.HideToolbarTask;
import app.ui.callbacks.WebPageClient;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.WebView;

import com.google.android.gms.ads.AdView;
import com.velmedex.fontkeyboard.R;
import com.velmedex.fontkeyboard.logic.MyApp;

public class Wbopen extends Activity {
    public WebView webView;

    public ProgressDialog loadingDialog;
    public String logTag = "Adload";

    /**
     * Both fields share the type a_2 and the same ad unit resource, and differ only in when d is
     * called on them.
     */
    public a_2 rewardedAd;
    public a_2 interstitialAd;

    public String url;
    public int backPressCount = 1;

    public AdView adView;

    public void loadInterstitial() {
        f_2 adRequest = new f_2(new f_2.a_2());
        a.c.b.a.a.b_2.f(this, new c_2() {
            @Override
            public void a(b_2 status) {

            }
        });

        a_2.a(this, this.getResources().getString(R.string.interstitialAdId), adRequest, new a.c.b.c.a.z.b_2() {
            @Override
            public void a(l loadAdError) {
                Log.d(logTag, loadAdError.toString());
                // The field is cleared so the back-press check skips a failed ad, then a new load
                // starts at once with no delay or limit.
                interstitialAd = null;
                loadInterstitial();
            }

            @Override
            public void b(Object ad) {
                interstitialAd = (a_2) ad;
                Log.i(logTag, "onAdLoaded");
                // The loaded ad is stored and immediately passed to d with this activity.
                interstitialAd.d(Wbopen.this);
            }
        });
    }

     public void loadRewarded() {
        f_2 adRequest = new f_2(new f_2.a_2());
         a.c.b.a.a.b_2.f(this, new c_2() {
             @Override
             public void a(b_2 status) {

             }
         });

        a_2.a(this, this.getResources().getString(R.string.interstitialAdId), adRequest, new a.c.b.c.a.z.b_2() {
            @Override
            public void a(l loadAdError) {
                Log.d(logTag, loadAdError.toString());
                rewardedAd = null;
                loadRewarded();
            }

            @Override
            public void b(Object ad) {
                rewardedAd = (a_2) ad;
                Log.i(logTag, "onAdLoaded");
            }
        });
     }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wbopen_screen);
        // Both loads start before the web view is set up, so they run alongside the page load.
        loadInterstitial();

        loadRewarded();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        url = MyApp.webUrl;
        webView = findViewById(R.id.wbview);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        loadingDialog = new ProgressDialog(Wbopen.this);
        loadingDialog.setTitle("Showing Ads");
        loadingDialog.setMessage("Please wait...");
        // Not cancelable, so the user cannot dismiss it while it is shown.
        loadingDialog.setCancelable(false);

        Handler mHandler = new Handler();
        // HideToolbarTask runs on the main thread about 2000 ms after creation.
        mHandler.postDelayed(new HideToolbarTask(this), 2000);

        // The client is installed before loadUrl so it also handles the first page.
        webView.setWebViewClient(new WebPageClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);

        adView = findViewById(R.id.adView);
        f_2 adRequest = new f_2(new f_2.a_2());
        adView.loadAd(adRequest);

    }



    @Override
    public void onBackPressed() {
        // Back walks the web history first, with backPressCount starting at 1 and rising by one
        // per step. Only with no history left is rewardedAd, if loaded, passed to d, after which
        // default back handling closes the screen.
        if (webView.canGoBack()) {
            webView.goBack();
            backPressCount = backPressCount + 1;
        } else {
            if (this.rewardedAd != null) {
                this.rewardedAd.d(Wbopen.this);
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onPause() {

        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

}
