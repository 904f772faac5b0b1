/*
 * Splash screen that inflates its layout, makes one call with a SplashInitListener and one with
 * the interstitialAdId string, a request built from f_2 and a SplashInterstitialCallback; onCreate
 * does nothing further, so leaving this screen happens outside this method.
 */
package com.velmedex.fontkeyboard.ui.activites;

import a.c.b.c.a.f_2;
import app.ui.callbacks.SplashInitListener;
import app.ui.callbacks.SplashInterstitialCallback;

import android.os.Bundle;

import c.b.c.h;

import com.velmedex.fontkeyboard.R;

public class SplashActivity extends h {

    public String status = "ok";

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash_activity);

        a.c.b.a.a.b_2.f(this, new SplashInitListener(this));

        f_2 adRequest = new f_2(new f_2.a_2());
        a.c.b.c.a.z.a_2.a(this, this.getString(R.string.interstitialAdId), adRequest, new SplashInterstitialCallback(this));
    }
}
