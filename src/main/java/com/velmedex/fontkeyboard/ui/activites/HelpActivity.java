/*
 * Shows a help screen while the ads SDK is set up and an interstitial is requested with
 * HelpAdLoadCallback. A timer fills a progress bar 2 points each 100 ms and reveals the start card
 * once it reaches 100. onStartClick opens PermissionScreen in a cleared task, shows the
 * interstitial if interstitialAd is set, and closes this screen. onDestroy cancels the timer so it
 * stops posting to a finished activity.
 */
package com.velmedex.fontkeyboard.ui.activites;

import a.c.b.a.a.b_2;
import a.c.b.c.a.f_2;
import a.c.b.c.a.z.a_2;
import app.ui.callbacks.HelpAdLoadCallback;
import app.ui.callbacks.HelpInitListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.velmedex.fontkeyboard.R;

import java.util.Timer;
import java.util.TimerTask;

public class HelpActivity extends Activity {

    public String adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public String adLoadLabel = "Adload";
    /**
     * Never assigned in this class; onStartClick shows it only when something else has set it.
     */
    public a_2 interstitialAd;
    public CardView cardView;
    public NumberProgressBar progressBar;
    public Timer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        cardView = findViewById(R.id.card1);
        // Initialize the Mobile Ads SDK.
        b_2.f(this, new HelpInitListener(this));
        f_2 adRequest = new f_2(new f_2.a_2());
        a_2.a(this, adUnitId, adRequest, new HelpAdLoadCallback(this));
        progressBar = findViewById(R.id.number_progress_bar);

        timer = new Timer();
        // periodically increment progressbar using timer with interval of 100 milliseconds
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        progressBar.incrementProgressBy(2);
                        if(progressBar.getProgress() == 100){
                            cardView.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }, 100, 100);

        ConnectivityManager connec = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

        for (NetworkInfo ni : connec.getAllNetworkInfo()) {
            if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                if (ni.isConnected()) {
                }
            if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                if (ni.isConnected()) {
                }
        }
    }

    public void onStartClick(View v){
        Intent i = new Intent(this, PermissionScreen.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        // The next screen is started first and the ad is shown over it; when there is no ad, the
        // method goes straight to finish.
        if(interstitialAd != null)
            interstitialAd.d(this);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this cancel the timer thread would keep calling runOnUiThread after the activity
        // is gone.
        timer.cancel();
    }
}
