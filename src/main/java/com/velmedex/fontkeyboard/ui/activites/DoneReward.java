/*
 * Shows the tip layout with a native ad. It replaces the shared PermissionScreen.adManager with
 * one built for this activity, preloads it, and loads a native ad into the template view, which
 * starts INVISIBLE so it still keeps its space in the layout.
 */
package com.velmedex.fontkeyboard.ui.activites;

import app.keyboard.core.logic.ads.AdManager;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.google.android.ads.nativetemplates.TemplateView;
import com.velmedex.fontkeyboard.R;

public class DoneReward extends Activity {
    public TemplateView templateView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imp_tip_srceen);


        // This overwrites the static field read by other screens, so later users of
        // PermissionScreen.adManager work with the manager built here.
        PermissionScreen.adManager = AdManager.create(this, this);
        PermissionScreen.adManager.preload();

        templateView = findViewById(R.id.my_template);
        if(templateView!=null)
            templateView.setVisibility(View.INVISIBLE);
        PermissionScreen.adManager.loadNativeAd(templateView);


    }

}
