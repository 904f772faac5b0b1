/*
 * Walks the user through enabling this app's input method in system settings and then choosing it
 * as the current keyboard, and opens MainActivity once both are done. onCreate sets up the shared
 * ad manager and the two buttons. Each onStart recomputes whether the IME is enabled, pulses the
 * button for the next step on a fresh Timer, and launches MainActivity when the IME is both
 * enabled and the default. The picker click sets pendingStep, and onWindowFocusChanged advances it
 * and requests an interstitial. The static adManager is also read or replaced by Premium and
 * Settings.
 */
package com.velmedex.fontkeyboard.ui.activites;

import app.keyboard.core.logic.ads.AdManager;
import app.keyboard.core.logic.common.input.InputMethodUtils;
import app.ui.callbacks.PermissionCheckCallback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.ads.nativetemplates.TemplateView;
import com.velmedex.fontkeyboard.R;

import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

public class PermissionScreen extends Activity {
    private static final String TAG = "PermissionScreen";

    public TemplateView nativeAdView;

    public InputMethodManager inputMethodManager;
    public InputMethodUtils.ImeChecker imeChecker;
    public AppCompatButton enableButton, pickerButton;
    public Timer blinkTimer;
    public Animation pulseAnimation;
    public boolean imeEnabled = false;
    public boolean pickerReady = false;
    public boolean launchedMain = false;

    /**
     * Static so Premium and Settings reach the same instance; every onCreate here replaces it, and
     * Premium replaces it too.
     */
    public static AdManager adManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_permission);

        adManager = AdManager.create(this, this);
        adManager.init();
        nativeAdView = findViewById(R.id.my_template);

        // INVISIBLE rather than GONE, so the ad keeps its space in the layout while hidden.
        if (nativeAdView != null) {
            nativeAdView.setVisibility(View.INVISIBLE);
        }

        adManager.loadNativeAd(nativeAdView);

        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This second instance overwrites the first in the static field, so the preloaded manager
        // is the one other screens see.
        adManager = AdManager.create(this, this);
        adManager.init();
        adManager.preload();

        Log.d(TAG, "onCreate: ads - " + TAG);

        enableButton = findViewById(R.id.enableButton);
        pickerButton = findViewById(R.id.pickerButton);
        // Hidden until the enable step is done; stopPulse on the enable button, or the enabled
        // branch of onStart, makes it visible.
        pickerButton.setVisibility(View.INVISIBLE);

        pulseAnimation = AnimationUtils.loadAnimation(this, R.anim.pulse);

    }

    @Override
    public void onStart() {
        super.onStart();

        // Reset on every start so that returning from system settings re-evaluates both steps
        // instead of keeping old values.
        imeEnabled = false;
        pickerReady = false;
        // A new timer each start: onStop cancels the last one with its pulse task.
        blinkTimer = new Timer();

        try {
            inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imeChecker = new InputMethodUtils.ImeChecker(inputMethodManager, getPackageName());
            // Look for this package among the enabled input methods
            boolean enabled;
            // The loop stops at the first enabled input method whose package equals this app's,
            // giving true; an empty list gives false. If anything throws, imeEnabled keeps the
            // false set above, so the enable step is shown.
            synchronized (imeChecker) {
                Iterator<InputMethodInfo> iterator = imeChecker.inputMethodManager.getEnabledInputMethodList().iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        enabled = false;
                        break;
                    }
                    if (iterator.next().getPackageName().equals(imeChecker.packageName)) {
                        enabled = true;
                        break;
                    }
                }
            }
            imeEnabled = enabled;
        } catch (Exception x) {
            Log.e(TAG, "Exception in check if input method is enabled", x);
        }

        // Opens the system input method settings, where the user turns this keyboard on.
        enableButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(android.provider.Settings.ACTION_INPUT_METHOD_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        // Only one timer task is scheduled per start: the first run is after 500 ms, then one
        // every 2500 ms. imeEnabled and pickerReady are set only in onStart, so within one start
        // each tick restarts the same pulse.
        if (imeEnabled == false) {
            startPulse(enableButton);
            blinkTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Timer tasks run on a background thread, so view changes go through
                            // runOnUiThread.
                            if (imeEnabled)
                                stopPulse(enableButton);
                            else
                                startPulse(enableButton);
                        }

                    });

                }

            }, 500, 2500);
        } else if (pickerReady == false) {
            // Reached only when the IME is enabled; pickerReady was just reset, so this branch
            // always runs in that case.
            pickerButton.setVisibility(View.VISIBLE);
            stopPulse(enableButton);
            startPulse(pickerButton);

            blinkTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (pickerReady)
                                stopPulse(pickerButton);
                            else
                                startPulse(pickerButton);
                        }

                    });

                }
            }, 500, 2500);
        }

        // DEFAULT_INPUT_METHOD holds the chosen IME as a component string that begins with its
        // package, so contains matches when this app's keyboard is selected. The secure setting is
        // read only when imeEnabled is true.
        if (imeEnabled && android.provider.Settings.Secure.getString(getContentResolver(),
                android.provider.Settings.Secure.DEFAULT_INPUT_METHOD).contains(getPackageName())) {
            Intent main = new Intent(getApplicationContext(), MainActivity.class);
            main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // launchedMain prevents a second launch from this instance, and finish removes this
            // screen from the back stack.
            if (!launchedMain) {
                startActivity(main);
                launchedMain = true;
                PermissionScreen.this.finish();
            }
        }

        pickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pendingStep 1 records that the picker dialog was opened; onWindowFocusChanged
                // counts the focus changes that follow.
                inputMethodManager.showInputMethodPicker();
                pendingStep = 1;
            }
        });


    }

    @Override
    public void onStop() {
        super.onStop();
        // A cancelled java.util.Timer rejects new tasks with IllegalStateException, which is why
        // onStart builds another one.
        blinkTimer.cancel();
    }

    /**
     * 0 means idle, 1 picker opened, 2 first focus change seen, 3 interstitial requested; nothing
     * here moves it on from 3.
     */
    public int pendingStep;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        super.onWindowFocusChanged(hasFocus);

        // hasFocus is not checked. Trace: click sets 1, the picker takes focus so the next change
        // sets 2, and focus coming back sets 3 and requests the interstitial.
        if (pendingStep == 1) {
            pendingStep = 2;
        } else if (pendingStep == 2) {
            PermissionCheckCallback onInterstitialClosed = new PermissionCheckCallback(this);
            pendingStep = 3;
            adManager.showInterstitial(onInterstitialClosed);
        }
    }


    /**
     * Besides animating, this re-enables the button and restores its normal background; each timer
     * tick restarts the animation.
     */
    public final void startPulse(AppCompatButton btn) {
        btn.startAnimation(pulseAnimation);
        btn.setEnabled(true);
        btn.setBackgroundDrawable(getDrawable(R.drawable.buttonbg));
    }

    public final void stopPulse(AppCompatButton btn) {
        btn.clearAnimation();
        btn.setEnabled(false);
        btn.setBackgroundDrawable(getDrawable(R.drawable.buttonbg_disabled));

        // Once the enable step is finished, the picker button is revealed as the next step.
        if (btn.getId() == R.id.enableButton)
            pickerButton.setVisibility(View.VISIBLE);
    }
}
