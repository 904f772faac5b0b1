/*
 * Opens three small screens directly: the reward screen, the Notify screen, and the web view
 * screen. Notify is checked both with and without an activity to handle its store link. The web
 * view screen's back button walks the page history before closing the screen.
 */
package com.velmedex.fontkeyboard.ui.activites;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;

import com.velmedex.fontkeyboard.logic.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ScreenOthersTest {
    @Test
    public void doneRewardShowsItsScreen() {
        DoneReward screen = Screens.open(DoneReward.class, null);
        assertFalse(screen.isFinishing());
        // The native ad area waits, hidden, for an ad that never comes.
        assertEquals(View.INVISIBLE, screen.templateView.getVisibility());
    }

    @Test
    public void notifyOpensTheStorePageAndCloses() {
        Notify screen = Screens.open(Notify.class, null);
        assertEquals(Uri.parse(MyApp.marketUrl), shadowOf(screen).getNextStartedActivity().getData());
        assertTrue(screen.isFinishing());
        // With activity checks on and nothing resolving the link, the start fails. The screen
        // still finishes and shows a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(Screens.open(Notify.class, null).isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Could not open"));
    }

    @Test
    public void wbopenLoadsThePageAndBackWalksItsHistory() {
        Wbopen screen = Screens.open(Wbopen.class, null);
        ShadowWebView web = shadowOf(screen.webView);
        assertEquals(MyApp.webUrl, web.getLastLoadedUrl());
        // Two history entries let the first back press go back inside the page. With one entry
        // left, the next press finishes the screen.
        web.pushEntryToHistory(MyApp.webUrl);
        web.pushEntryToHistory(MyApp.webUrl + "&page=2");
        screen.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
