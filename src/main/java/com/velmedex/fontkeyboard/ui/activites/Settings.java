/*
 * Settings screen that binds three switches to boolean keys in the MY_PREFS_NAME preferences and
 * links to the theme list. Each switch starts from its stored value or a default (suggestions on,
 * vibration off, popup on), and every change is written back at once. A banner is loaded through
 * PermissionScreen.adManager unless AppSettings reports a premium user.
 */
package com.velmedex.fontkeyboard.ui.activites;

import app.font.util.AppSettings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import c.b.c.h;

import com.velmedex.fontkeyboard.R;

public class Settings extends h {
    public Switch vibrationSwitch, popupSwitch;
    public Switch suggestionSwitch;
    public TextView themesLink;

    public FrameLayout adContainer;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies when the layout is inflated.
        setTheme(R.style.Theme_Keyboard);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        vibrationSwitch = findViewById(R.id.vibrationSwitch);
        popupSwitch = findViewById(R.id.popupSwitch);
        themesLink = findViewById(R.id.themesLink);
        suggestionSwitch = findViewById(R.id.suggestionSwitch);

        themesLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.this, themes.class);
                startActivity(intent);
            }
        });

        // Suggestion manager
        SharedPreferences prefs = this.getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        boolean suggestionSwitchState = prefs.getBoolean("pref_suggestion_settings", true);
        // The state is set before the listener is attached, so loading the stored value does not
        // trigger a write.
        suggestionSwitch.setChecked(suggestionSwitchState);


        suggestionSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor editor = Settings.this.getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE).edit();
                // apply saves in the background without blocking the UI thread, and the in-memory
                // value updates at once.
                editor.putBoolean("pref_suggestion_settings", isChecked).apply();
            }
        });

        // Vibration defaults to off, unlike the other two switches, which default to on.
        boolean vibrationSwitchState = prefs.getBoolean("pref_vibration_duration_settings", false);
        vibrationSwitch.setChecked(vibrationSwitchState);

        vibrationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor editor = Settings.this.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).edit();
                editor.putBoolean("pref_vibration_duration_settings", isChecked).apply();
            }
        });


        boolean popupSwitchState = prefs.getBoolean("popup_on", true);
        popupSwitch.setChecked(popupSwitchState);

        popupSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor editor = Settings.this.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).edit();
                editor.putBoolean("popup_on", isChecked).apply();

            }
        });

        // Set up Toolbar
        Toolbar mToolbar = findViewById(R.id.toolbar);

        mToolbar.setTitle(getResources().getString(R.string.title_activity_settings));
        mToolbar.setNavigationIcon(com.velmedex.fontkeyboard.R.drawable.arrow_back);
        // The back arrow in the toolbar just closes this screen.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Handle the navigation icon click event
                finish();
            }
        });

        // Banner ad unless premium
        adContainer = findViewById(R.id.adContainer);
        boolean isPremium = AppSettings.isPremiumUser(this);
        // This path depends on PermissionScreen.adManager having been created earlier in the
        // process; premium users get the container set to GONE, so it takes no space.
        if (!isPremium) {
            PermissionScreen.adManager.loadBanner(adContainer);
        } else {
            adContainer.setVisibility(View.GONE);
        }
    }
}
