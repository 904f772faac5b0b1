/*
 * Theme picker that pairs each theme_names string with the theme_imgs int at the same index into
 * ThemeItem objects. It reads the current theme index once from SettingsKeys and hands both to a
 * ThemeAdapter in a vertical RecyclerView, with this activity as the selection listener.
 */
package com.velmedex.fontkeyboard.ui.activites;

import keyboard.ui.controller.SettingsKeys;
import keyboard.ui.adapters.ThemeAdapter;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.b.c.h;

import com.velmedex.fontkeyboard.R;

import java.util.ArrayList;
import java.util.List;

public class themes extends h implements ThemeAdapter.ThemeSelectionListener {
    public List<ThemeItem> themeItems;
    public int selectedTheme;
    public RecyclerView recyclerView;
    public ThemeAdapter themeAdapter;

    /**
     * Inner, non-static class: each item keeps a reference to this activity besides its name and
     * int id.
     */
    public class ThemeItem {
        public String themeName;
        public int themeId;

        public ThemeItem(String themeName, int themeId) {
            this.themeName = themeName;
            this.themeId = themeId;
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the theme applies to the inflated layout.
        setTheme(R.style.Theme_Keyboard);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_themes);

        // Get the theme names and values from the resources
        Resources resources = getResources();
        String[] themeNames = resources.getStringArray(R.array.theme_names);
        themeItems = new ArrayList<>();

        // Generate the ThemeItem objects dynamically
        int[] themeIds = resources.getIntArray(R.array.theme_imgs);
        // The loop is bounded by the name count. With 5 names and 5 ids it makes 5 items; fewer
        // ids throws ArrayIndexOutOfBoundsException, and extra ids are ignored.
        for (int i = 0; i < themeNames.length; i++) {
            ThemeItem themeItem = new ThemeItem(themeNames[i], themeIds[i]);
            themeItems.add(themeItem);
        }

        // Get the currently selected theme
        SettingsKeys settingsKeys = SettingsKeys.getInstance(this);
        // Read once at creation; the adapter receives it as the initial selection.
        selectedTheme = settingsKeys.themeIndex;

        // Set up RecyclerView
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Passing this registers the activity as the adapter's ThemeSelectionListener.
        themeAdapter = new ThemeAdapter(themeItems, this, this.selectedTheme);
        recyclerView.setAdapter(themeAdapter);

        // Set up Toolbar
        Toolbar mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle(getResources().getString(R.string.themes));
        mToolbar.setNavigationIcon(com.velmedex.fontkeyboard.R.drawable.arrow_back);
        // The toolbar's back arrow closes this screen.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Handle the navigation icon click event
                finish();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
