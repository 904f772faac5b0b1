/*
 * Tests the font-management screen against a real database reached through mydb. Each test seeds
 * or reads the font table on a separate thread and opens the screen through the home screen's
 * button. It then checks that row order, the enable switch and drag reordering reach both the
 * adapter and the database. Stored state is written asynchronously, so assertions on it poll
 * through Screens.waitFor.
 */
package com.velmedex.fontkeyboard.ui.activites;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import app.billing.model.PurchaseItem;
import app.common.FontUtils;
import app.font.dao.CustomFontDao;

import com.velmedex.fontkeyboard.R;
import com.velmedex.fontkeyboard.logic.db.mydb;

import keyboard.ui.adapters.FontSwitchAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreenManageFontsTest {
    final Context context = RuntimeEnvironment.getApplication();

    /**
     * Clearing the static instance makes each test open a database bound to its own fresh
     * application, not the previous test's.
     */
    @Before
    public void freshDatabase() {
        mydb.instance = null;
    }

    @Test
    public void showsTheSavedOrderThenNewFonts() throws Exception {
        List<PurchaseItem> all = FontUtils.getAvailableFonts(context);
        Screens.offMain(() -> {
            fonts().insertAll(new ArrayList<>(List.of(all.get(3), all.get(1))));
            return null;
        });
        // Example: with available fonts A B C D E and saved D then B, moving index 3 to the front
        // gives D A B C E. Moving index 2 to index 1 then gives D B A C E: the saved order,
        // followed by the rest in available order.
        List<String> expected = names(all);
        expected.add(0, expected.remove(3));
        expected.add(1, expected.remove(2));
        ManageFonts screen = open();
        assertEquals(expected, names(screen.fontAdapter.fonts));
        assertEquals(all.size(), new FontSwitchAdapter(context, all).getItemCount());
        TextView title = screen.fontList.getChildAt(0).findViewById(R.id.font_title);
        assertEquals(FontUtils.getDisplayName(context, expected.get(0), expected.get(0)), title.getText().toString());
    }

    @Test
    public void switchHidesAFontFromTheStripAndIsSaved() throws Exception {
        ManageFonts screen = open();
        // Row 1 starts enabled. Its click stores the hidden state in the background, so the test
        // polls the hidden list instead of asserting at once.
        Switch enabled = screen.fontList.getChildAt(1).findViewById(R.id.font_enabled_switch);
        PurchaseItem font = screen.fontAdapter.fonts.get(1);
        assertTrue(enabled.isChecked());
        enabled.performClick();
        Screens.waitFor(() -> hidden().contains(font));
        // A reopened screen takes the switch state from the database. Clicking it again must take
        // the font back out of the hidden list.
        Switch reopened = open().fontList.getChildAt(1).findViewById(R.id.font_enabled_switch);
        assertFalse(reopened.isChecked());
        reopened.performClick();
        Screens.waitFor(() -> !hidden().contains(font));
    }

    @Test
    public void lockedRowShowsThePremiumMarkAndOpensPremium() throws Exception {
        ManageFonts screen = open();
        int locked = 0, free = 0;
        // This keeps the last index of each kind, treating rows whose autoRenew is true as free.
        // If every font were of one kind, the other index would stay 0.
        for (int i = 0; i < screen.fontAdapter.fonts.size(); i++)
            if (screen.fontAdapter.fonts.get(i).autoRenew) free = i; else locked = i;
        View lockedRow = screen.fontList.getChildAt(locked), freeRow = screen.fontList.getChildAt(free);
        assertEquals(View.VISIBLE, lockedRow.findViewById(R.id.premiumIcon).getVisibility());
        assertEquals(View.INVISIBLE, freeRow.findViewById(R.id.premiumIcon).getVisibility());
        freeRow.performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        lockedRow.performClick();
        Screens.started(screen, Premium.class);
    }

    @Test
    public void longPressAndDragMovesARowAndTheOrderStays() throws Exception {
        ManageFonts screen = open();
        List<String> expected = names(screen.fontAdapter.fonts);
        expected.add(2, expected.remove(0));
        View first = screen.fontList.getChildAt(0), third = screen.fontList.getChildAt(2);
        float from = first.getTop() + first.getHeight() / 2f, to = third.getTop() + third.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        Screens.touch(screen.fontList, down, MotionEvent.ACTION_DOWN, 20, from);
        // Holding still for 1000 ms of looper time lets the long press begin the drag before any
        // move arrives.
        Screens.idle(1000);
        // Moves go in 10 px steps with 20 ms between them, so the list follows the finger row by
        // row.
        for (float y = from; y < to; y += 10) {
            Screens.touch(screen.fontList, down, MotionEvent.ACTION_MOVE, 20, y);
            Screens.idle(20);
        }
        Screens.touch(screen.fontList, down, MotionEvent.ACTION_UP, 20, to);
        // The adapter order changes as the gesture ends. The stored order is written in the
        // background, so it is checked by polling.
        assertEquals(expected, names(screen.fontAdapter.fonts));
        Screens.waitFor(() -> names(Screens.offMain(() -> fonts().getAllFonts())).equals(expected));
        assertEquals(expected, names(open().fontAdapter.fonts));
    }

    ManageFonts open() throws InterruptedException {
        ManageFonts screen = Screens.fromMain(R.id.manage_fonts_button, ManageFonts.class);
        // The wait ends once the adapter has a list and the list view has one child per font, so
        // tests can index rows directly.
        Screens.waitFor(() -> screen.fontAdapter.fonts != null && screen.fontList.getChildCount() == screen.fontAdapter.fonts.size());
        Screens.idle(100);
        return screen;
    }

    List<PurchaseItem> hidden() {
        return Screens.offMain(() -> fonts().getDisplayedFonts(false));
    }

    CustomFontDao fonts() {
        return mydb.getInstance(context).getCustomFontsDao();
    }

    static List<String> names(List<PurchaseItem> fonts) {
        List<String> names = new ArrayList<>();
        for (PurchaseItem font : fonts) names.add(font.name);
        return names;
    }
}
