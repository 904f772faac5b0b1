/*
 * Purchase screen. onCreate first probes connectivity with ConnectivityCheckTask, waiting at most
 * 750 ms. When connected, it wires the close button and three purchase buttons, labels them with
 * prices from AppSettings, greys out the subscription recorded in preferences, replaces the shared
 * PermissionScreen.adManager, and loads a native ad and an interstitial. When offline, it only
 * shows a no-internet dialog. onClick routes purchases to MainActivity.billingManager. Close and
 * back show an interstitial through PermissionScreen.adManager before returning to MainActivity,
 * so that field must already be set, and the offline path does not replace it.
 */
package com.velmedex.fontkeyboard.ui.activites;

import a.b.a.a.d_2;
import a.c.b.c.a.y.b.h1;
import a.c.b.c.i.a.ae0;
import a.c.b.c.i.a.er;
import a.c.b.c.i.a.nd0;
import a.c.b.c.i.a.tu;
import a.c.b.c.i.a.uu;
import a.c.b.c.i.a.xd0;
import app.keyboard.core.logic.ads.AdManager;
import app.keyboard.core.logic.ads.InputMethodEnabledListener;
import app.billing.flow.BillingConnectionListener;
import app.billing.flow.BillingManager;
import app.font.util.AppSettings;
import app.ui.callbacks.ConnectivityCheckTask;
import app.ui.callbacks.PremiumAdLoadCallback;
import app.ui.callbacks.PremiumClickListener;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AlertController;

import c.b.c.g;
import c.b.c.h;
import c.b.c.t;

import com.google.android.ads.nativetemplates.TemplateView;
import com.velmedex.fontkeyboard.R;

import java.net.InetAddress;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class Premium extends h implements View.OnClickListener {

    public Button lifetimeButton;
    public Button monthlyButton, annualButton;
    public ImageView closeButton;
    public a.c.b.c.a.d0.b_2 interstitialAd;
    public TemplateView templateAdView;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onClick(View v) {

        // Read from MainActivity's static field, which must already hold a manager before any
        // purchase button is tapped.
        BillingManager billCleint = MainActivity.billingManager;
        // Buttons are matched by view id; listeners are attached only on the connected path, so
        // clicks arrive only there.
        if(lifetimeButton.getId() == v.getId()) {
            // When the client is connected, the lifetime purchase launches at once. Otherwise the
            // client is replaced and a connection starts with a BillingConnectionListener, and
            // this branch itself launches no purchase.
            if (billCleint.billingClient.b()) {
                billCleint.lifetimePurchase.launch();
            } else {
                // Reconnect the billing client before purchasing
                Context context = billCleint.context;
                if (context == null) {
                    // A missing context fails fast, before the existing client is replaced.
                    throw new IllegalArgumentException("Please provide a valid Context.");
                }
                d_2 client = new d_2(null, true, context, billCleint);
                billCleint.billingClient = client;
                client.f(new BillingConnectionListener(billCleint));
            }
        } else if(monthlyButton.getId() == v.getId()) {
            // These product ids are the same strings used for the price lookups and the
            // subscription-type checks in onCreate.
            billCleint.launchPurchase("font_keyboard_monthly");
        } else if(annualButton.getId() == v.getId()) {
            billCleint.launchPurchase("font_keyboard_annual");
        } else if(closeButton.getId() == v.getId()) {
            // Closing waits for the interstitial; MainActivity starts only in onComplete. A root
            // activity uses the application context, otherwise this activity. Both use NEW_TASK
            // and CLEAR_TOP, and unlike back, this one is not finished.
            InputMethodEnabledListener onInterstitialClosed = new InputMethodEnabledListener(){
                @Override
                public void onComplete() {

                    Intent main;
                    if (isTaskRoot()) {
                        main = new Intent(getApplicationContext(), MainActivity.class);
                    } else {
                        main = new Intent();
                        main.setClass(Premium.this, MainActivity.class);

                    }
                    main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    Premium.this.startActivity(main);

                }};
            PermissionScreen.adManager.showInterstitial(onInterstitialClosed);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_purchase);

        c.b.c.a_2 ab = z();
        if (ab != null) {
            t actionBar = (t) z();
            if (!actionBar.q_2) {
                actionBar.q_2 = true;
                actionBar.g(false);
            }
        }

        boolean connected = false;
        // A timeout, interruption or task failure leaves connected false, so a probe slower than
        // 750 ms counts as offline and shows the dialog.
        try {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Future<InetAddress> future = executor.submit(new ConnectivityCheckTask(this));
            InetAddress inetAddress = future.get(750, TimeUnit.MILLISECONDS); // Get the result of the thread or throws TimeoutException.
            // Interrupts the task if it is still running; after a result has arrived it has no
            // effect.
            future.cancel(true); // Cancel the thread.
            // Connected is true when the task returned a non-null address.
            connected = inetAddress != null && !inetAddress.equals("");
        } catch (InterruptedException ex) {
            // Ignore.
        } catch (ExecutionException ex) {
            // Ignore.
        } catch (TimeoutException ex) {
            // Ignore.
        }

        if (connected) {

            closeButton = findViewById(R.id.close_button);
            closeButton.setOnClickListener(this);
            lifetimeButton = findViewById(R.id.lifetime_button);
            String lifeTimePrice = AppSettings.getPrice("inappprice", this);
            lifetimeButton.setText("Purchse for Lifetime - "+lifeTimePrice);
            lifetimeButton.setOnClickListener(this);


            // With no subscription type stored, neither comparison below matches, so both
            // subscription buttons stay enabled.
            SharedPreferences prefs = this.getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
            String purchaseType = prefs.getString("subspurchasetype", "");

            monthlyButton = findViewById(R.id.monthly_button);
            String monthlyPrice = AppSettings.getPrice("font_keyboard_monthly", this);
            monthlyButton.setText("Purchse for Monthly - "+monthlyPrice);
            monthlyButton.setOnClickListener(this);

            annualButton = findViewById(R.id.annual_button);
            String annualPrice = AppSettings.getPrice("font_keyboard_annual", this);
            annualButton.setText("Purchse for Annually - "+annualPrice);
            annualButton.setOnClickListener(this);

            // Only the plan already held is disabled and greyed out; the lifetime button is never
            // disabled here.
            if(purchaseType.equals("font_keyboard_monthly")){
                monthlyButton.setEnabled(false);
                monthlyButton.setBackground(getResources().getDrawable(R.drawable.button_disable_bg));
                monthlyButton.setTextColor(getResources().getColor(R.color.greyout));
            }

            if(purchaseType.equals("font_keyboard_annual")){
                annualButton.setEnabled(false);
                annualButton.setBackground(getResources().getDrawable(R.drawable.button_disable_bg));
                annualButton.setTextColor(getResources().getColor(R.color.greyout));
            }

            // Overwrites the manager shared with PermissionScreen and Settings, so later users of
            // that static field get the instance bound to this activity.
            PermissionScreen.adManager = AdManager.create(this, this);
            PermissionScreen.adManager.init();
            templateAdView = findViewById(R.id.my_template);
            if (templateAdView != null) {
                templateAdView.setVisibility(View.INVISIBLE);
            }

            PermissionScreen.adManager.loadNativeAd(templateAdView);
            // An interstitial load is requested only when none is held; PremiumAdLoadCallback
            // receives this activity.
            if (interstitialAd == null) {
                tu requestBuilder = new tu();
                requestBuilder.d.add("YOUR_TEST_DEVICE_ID");
                uu request = new uu(requestBuilder);
                String adUnitId = getString(R.string.premiumAdId);
                PremiumAdLoadCallback loadCallback = new PremiumAdLoadCallback(this);
                a.c.b.c.d.a_2.j(this, "Context cannot be null.");
                a.c.b.c.d.a_2.j(adUnitId, "AdUnitId cannot be null.");
                a.c.b.c.d.a_2.j(loadCallback, "LoadCallback cannot be null.");
                xd0 loader = new xd0(this, adUnitId);
                try {
                    nd0 service = loader.a_5;
                    // The request is sent only if the loader has a service; a RemoteException is
                    // logged and not rethrown, so onCreate continues.
                    if (service != null) {
                        service.d2(er.a_5.a(loader.b, request), new ae0(loadCallback, loader));
                    }
                } catch (RemoteException e) {
                    h1.l("#007 Could not call remote method.", e);
                }
            }


            // The wt_to_buy view gets its own PremiumClickListener instead of this class's
            // onClick.
            findViewById(R.id.wt_to_buy).setOnClickListener(new PremiumClickListener(this));

        } else {
            // Offline path: a dialog whose title and message come from string resources, with a
            // single Ok button.
            g.a_2 builder = new g.a_2(this);
            AlertController.AlertParams titleParams = builder.a;
            titleParams.title = titleParams.context.getText(R.string.no_internet_title);
            AlertController.AlertParams messageParams = builder.a;
            messageParams.message = messageParams.context.getText(R.string.no_internet_message);
            DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    // If this is the task's root, finishing would end the task, so MainActivity is
                    // started instead; otherwise finishing returns to the previous screen.
                    if (isTaskRoot()) {
                        final Intent main = new Intent(getApplicationContext(), MainActivity.class);
                        main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(main);
                    } else {
                        finish();
                    }
                }
            };
            AlertController.AlertParams buttonParams = builder.a;
            buttonParams.positiveButtonText = "Ok";
            buttonParams.positiveButtonListener = okListener;

            builder.a().show();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so leaving happens only in onComplete, which starts
        // MainActivity and finishes this screen.
        InputMethodEnabledListener onInterstitialClosed = new InputMethodEnabledListener(){
            @Override
            public void onComplete() {

                Intent main = new Intent();
                main.setClass(Premium.this, MainActivity.class);
                main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(main);
                Premium.this.finish();

            }};
        PermissionScreen.adManager.showInterstitial(onInterstitialClosed);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
