package com.velmedex.fontkeyboard.logic;

import android.app.Application;

/**
 * The application: holds the instance and the app's store and web addresses.
 */
public class MyApp extends Application {
    public static MyApp instance;
    public static String marketUrl = "market://details?id=com.velmedex.fontkeyboard";
    public static String webUrl = "https://play.google.com/store/apps/details?id=com.velmedex.fontkeyboard";

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        app.dictionary.DictionaryHelper.load(this);
        new com.velmedex.fontkeyboard.ui.activites.AppOpenManager(this);
    }
}
