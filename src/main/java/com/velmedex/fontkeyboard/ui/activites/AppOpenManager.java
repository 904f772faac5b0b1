/*
 * Loads an app-open ad and shows it when the app comes to the foreground. The constructor
 * registers this object for activity callbacks, which keep currentActivity on the latest started
 * or resumed activity, and as an observer through s.u.r, whose ON_START event calls
 * showAdIfAvailable. That method shows a cached ad less than four hours old on currentActivity, or
 * else calls loadAd. The show callback's a() clears the ad and loads the next one. The static
 * isShowingAd flag blocks a second show while one is on screen.
 */
package com.velmedex.fontkeyboard.ui.activites;

import a.c.b.c.a.k;
import a.c.b.c.a.l;
import a.c.b.c.a.u.a_2;
import a.c.b.c.a.y.b.h1;
import a.c.b.c.i.a.a70;
import a.c.b.c.i.a.dt;
import a.c.b.c.i.a.er;
import a.c.b.c.i.a.fr;
import a.c.b.c.i.a.gs;
import a.c.b.c.i.a.is;
import a.c.b.c.i.a.lr;
import a.c.b.c.i.a.sl;
import a.c.b.c.i.a.tu;
import a.c.b.c.i.a.uu;
import a.c.b.c.i.a.wr;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import c.o.s;

import com.velmedex.fontkeyboard.logic.MyApp;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    //AppOpen Ad Unit
    private static final String AD_UNIT_ID = "YOUR_APP_OPEN_AD_UNIT_ID";
    /**
     * Replaced on every loadAd call that gets past the freshness check; its b stores the ad and
     * stamps loadTime, and its a only logs, leaving appOpenAd unchanged.
     */
    public a_2.a_3 loadCallback;
    public a_2 appOpenAd = null;
    public Activity currentActivity;
    public final MyApp application;
    /**
     * Milliseconds since the epoch of the last successful load; it stays 0 until then, and
     * appOpenAd is null in that case too, so isAdAvailable is false.
     */
    public long loadTime = 0;

    public AppOpenManager(MyApp myApplication){
        application = myApplication;
        application.registerActivityLifecycleCallbacks(this);
        s.u.r.addObserver(this);
    }

    /**
     * Static, so one value is shared by all instances; the show callback's c() sets it true and
     * its a() sets it false.
     */
    public static boolean isShowingAd = false;


    public void loadAd(){

        // Skips the request while a fresh ad is cached, so repeated onStart calls do not stack
        // loads; a failed load leaves appOpenAd null, so the next call tries again.
        if (isAdAvailable() ) {
            return;}
        loadCallback =
                new a_2.a_3() {
                    @Override
                    public void b(a_2 ad) {
                        AppOpenManager.this.appOpenAd = ad;
                        AppOpenManager.this.loadTime = (new Date()).getTime();

                    }

                    @Override
                    public void a(l loadAdError) {

                        Log.d("AppOpenManager", "failed to load");
                    }
                };
        tu requestBuilder = new tu();
        requestBuilder.d.add("YOUR_TEST_DEVICE_ID");
        uu request = new uu(requestBuilder);

        a.c.b.c.d.a_2.j(application, "Context cannot be null.");
        a.c.b.c.d.a_2.j(AD_UNIT_ID, "adUnitId cannot be null.");
        a70 mediationAdapter = new a70();
        er requestConverter = er.a_5;
        try {
            fr adSize = fr.s();
            gs clientBuilder = is.f.b;
            // The cast and null check mean no request is made if no loader comes back; a
            // RemoteException from any of the three calls below is caught and logged, and that
            // load attempt is dropped.
            dt adLoader = (dt) new wr(clientBuilder, application, adSize, AD_UNIT_ID, mediationAdapter).d(application, false);
            lr orientation = new lr(1);
            if (adLoader != null) {
                adLoader.t3(orientation);
                adLoader.V3(new sl(loadCallback, AD_UNIT_ID));
                adLoader.q3(requestConverter.a(application, request));
            }
        } catch (RemoteException e) {
            h1.l("#007 Could not call remote method.", e);
        }
    }

    public boolean isAdAvailable() {
        // 1000 * 60 * 60 * 4 = 14,400,000 ms, which is four hours. Example: an ad loaded at time T
        // counts as fresh up to T+14,399,999 ms; from T+14,400,000 it is stale, and the next
        // showAdIfAvailable loads a replacement even though appOpenAd is not null.
        boolean fresh = (new Date()).getTime() - this.loadTime < 1000 * 60 * 60 * 4;
        return this.appOpenAd != null && fresh;
    }



    /**
     * The ad is shown on currentActivity, which is null before any activity starts and after
     * onActivityDestroyed.
     */
    public void showAdIfAvailable() {
        if (!isShowingAd && isAdAvailable()) {
            Log.d("AppOpenManager", "Will show ad.");
            k fullScreenContentCallback =
                    new k() {
                        @Override
                        public void a() {
                            // The ad is cleared before loadAd is called so that isAdAvailable is
                            // false and the new load is not skipped.
                            AppOpenManager.this.appOpenAd = null;
                            isShowingAd = false;
                            loadAd();
                        }

                        @Override
                        public void b(a.c.b.c.a.a_2 adError) {

                        }

                        @Override
                        public void c() {
                            isShowingAd = true;
                        }
                    };
            appOpenAd.a(fullScreenContentCallback);
            appOpenAd.b(currentActivity);
        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            // Every case where no ad is shown, including one already on screen, starts a load;
            // loadAd returns at once if a fresh ad is still cached.
            loadAd();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
        Log.d("AppOpenManager", "onStart");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Both started and resumed update the reference, so the ON_START handler shows the ad on
        // the activity now in front.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared when any activity is destroyed, even one that is not the current one; the next
        // start or resume sets it again.
        currentActivity = null;
    }
}
