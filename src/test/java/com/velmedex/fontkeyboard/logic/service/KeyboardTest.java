/*
 * Robolectric tests that run the LatinIME input method against a real EditText and drive it by
 * touching keys at their positions on screen. open starts the service, takes an input connection
 * from the field, gives the window a token and shows it; settle then lets background loading and
 * posted work finish. tap, type and pick build on touch to press keys and choose fonts in the
 * strip. The shared KeyboardViewController.instance and its static strip, adapters and container
 * are read to check key labels, keyboard modes, the reward cover, suggestions and theme colours,
 * while text() reads what reached the field.
 */
package com.velmedex.fontkeyboard.logic.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.InputMethodService;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Vibrator;
import android.text.InputType;
import android.util.Xml;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;

import app.billing.model.PurchaseItem;
import app.common.FontUtils;
import app.dictionary.DictionaryHelper;
import app.font.util.AppSettings;
import app.font.util.IllegalAttributeException;
import app.font.util.IllegalStartTagException;
import app.font.util.NonEmptyTagException;

import com.velmedex.fontkeyboard.R;
import com.velmedex.fontkeyboard.logic.db.mydb;
import com.velmedex.fontkeyboard.ui.activites.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import keyboard.ui.controller.FontListFragment;
import keyboard.ui.controller.Key;
import keyboard.ui.controller.Keyboard;
import keyboard.ui.controller.KeyboardViewController;

@RunWith(RobolectricTestRunner.class)
public class KeyboardTest {
    final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * c is the single shared controller; its current keyboard and views are read again after each
     * open.
     */
    final KeyboardViewController c = KeyboardViewController.instance;
    LatinIME ime;
    EditText field;

    @Before
    public void setUp() throws Exception {
        // Each test starts from a fresh database and waits for the dictionary load, so the word
        // and conversion tables are filled before typing.
        mydb.instance = null;
        DictionaryHelper.load(ctx).join();
    }

    /** Starts the keyboard as the system does: service, input on the field, window shown. */
    void open(int inputType, int imeOptions) throws Exception {
        ime = Robolectric.buildService(LatinIME.class).create().get();
        field = new EditText(Robolectric.buildActivity(Activity.class).setup().get());
        field.setInputType(inputType);
        field.setImeOptions(imeOptions);
        EditorInfo info = new EditorInfo();
        InputConnection ic = field.onCreateInputConnection(info);
        ime.onCreateInputMethodInterface();
        // doStartInput is not public, so reflection calls it with the field's connection and the
        // EditorInfo filled by onCreateInputConnection; false means this is not a restart.
        Method start = InputMethodService.class.getDeclaredMethod("doStartInput", InputConnection.class, EditorInfo.class, boolean.class);
        start.setAccessible(true);
        start.invoke(ime, ic, info, false);
        // setToken is hidden, so reflection gives the window a new Binder as its token before
        // showWindow.
        Method token = ime.getWindow().getClass().getDeclaredMethod("setToken", IBinder.class);
        token.setAccessible(true);
        token.invoke(ime.getWindow(), new Binder());
        ime.showWindow(true);
        settle();
    }

    void open() throws Exception {
        open(InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_SEND);
    }

    /** Lets the keyboard's background work and what it posts finish. */
    void settle() throws Exception {
        // Each of the eight rounds sleeps 40 ms in real time for work on other threads, then
        // advances the main looper 40 ms so that what that work posted runs.
        for (int i = 0; i < 8; i++) {
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
        }
    }

    /** A finger on the key's centre, through the input method's window. */
    void touch(Key key, int action) {
        // Key coordinates are relative to the keyboard view, so its window offset is added: a key
        // at x 200 and 100 wide, in a view at window x 0, is hit at 250. The event goes to the
        // decor view so that it passes through normal dispatch.
        int[] at = new int[2];
        c.mainKeyboard.getLocationInWindow(at);
        ime.getWindow().getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                at[0] + key.x + key.width / 2f, at[1] + key.y + key.height / 2f, 0));
        // Runs what the touch posted before the next event is sent.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void tap(int code) {
        // getKey looks a key up by its code; besides plain characters, the tests use -1, -3, -5,
        // 10 and 32, whose effects the tests below show.
        Key key = c.getCurrentKeyboard().getKey(code);
        touch(key, MotionEvent.ACTION_DOWN);
        touch(key, MotionEvent.ACTION_UP);
    }

    void type(String text) {
        // Each code point becomes one tap, so every character needs a key on the keyboard that is
        // current at that moment.
        text.codePoints().forEach(this::tap);
    }

    /** Taps a font in the strip. */
    void pick(String name) throws Exception {
        // Keeps the last row whose name matches; if no name matches, row stays -1.
        List<PurchaseItem> fonts = KeyboardViewController.fontStripAdapter.fonts;
        int row = -1;
        for (int i = 0; i < fonts.size(); i++) {
            row = fonts.get(i).name.equals(name) ? i : row;
        }
        // Clicks the row as a user would, then settle lets the keyboard redraw with the new font.
        KeyboardViewController.fontStrip.getChildAt(row).performClick();
        settle();
    }

    String text() {
        return field.getText().toString();
    }

    String in(String font, String text) {
        // Expected strings come from FontUtils.getDisplayName rather than written-out literals.
        return FontUtils.getDisplayName(ctx, text, font);
    }

    void pref(String key, boolean value) {
        // commit writes before returning, so the next key press reads the new value.
        AppSettings.getPreferences(ctx).edit().putBoolean(key, value).commit();
    }

    @Test
    public void typesLettersDigitsSpaceDeleteAndEnterInTheSelectedFont() throws Exception {
        // With suggestions off, the strip keeps showing fonts while typing.
        pref("pref_suggestion_settings", false);
        open();
        type("hello 42");
        assertEquals("hello 42", text());
        pick("Script");
        assertEquals(in("Script", "h"), c.getCurrentKeyboard().getKey('h').display);
        // After -1, the h key shows the capital Script form; typing hi then gives capital H
        // followed by a lower-case i, so the capital applies to one letter.
        tap(-1);
        assertEquals(in("Script", "H"), c.getCurrentKeyboard().getKey('h').display);
        type("hi");
        assertEquals("hello 42" + in("Script", "Hi"), text());
        // The Script i takes two chars, so the single -5 below must remove the whole code point,
        // leaving the Script H.
        assertEquals(2, in("Script", "i").length());
        tap(-5);
        assertEquals("hello 42" + in("Script", "H"), text());
        List<Integer> actions = new ArrayList<>();
        field.setOnEditorActionListener((v, action, event) -> actions.add(action));
        // With IME_ACTION_SEND, key 10 performs the editor action instead of inserting text.
        tap(10);
        assertEquals(List.of(EditorInfo.IME_ACTION_SEND), actions);
        assertSame(KeyboardViewController.fontStripAdapter, KeyboardViewController.fontStrip.getAdapter());

        // On a multi-line field with no action, key 10 inserts a newline, and the Script choice
        // carries over to the new, empty field.
        open(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, 0);
        type("a");
        tap(10);
        assertEquals(in("Script", "a") + "\n", text());
    }

    @Test
    public void symbolKeysSwitchKeyboardsAndSpaceAfterASymbolReturnsToLetters() throws Exception {
        open();
        // -3 moves to mode 5 and -1 there to mode 6; after € another -1 returns to 5, typing @
        // keeps 5, and a space after the symbol goes back to mode 0.
        tap(-3);
        assertEquals(5, c.getCurrentKeyboard().mode);
        tap(-1);
        assertEquals(6, c.getCurrentKeyboard().mode);
        type("€");
        tap(-1);
        assertEquals(5, c.getCurrentKeyboard().mode);
        type("@");
        assertEquals(5, c.getCurrentKeyboard().mode);
        tap(' ');
        assertEquals(0, c.getCurrentKeyboard().mode);
        assertEquals("€@ ", text());
    }

    @Test
    public void fontStripShowsTheStoredOrderAndPicksEmojiPagesAndKeepsTheChoice() throws Exception {
        List<PurchaseItem> stored = FontUtils.getAvailableFonts(ctx);
        // Worked case: Fancy moves to the front, Default becomes second and Script third, and
        // Script is then hidden; the list is stored from a separate thread before the keyboard
        // opens.
        stored.add(0, stored.remove(2));
        stored.get(2).displayed = false;
        Thread store = new Thread(() -> mydb.getInstance(ctx).getCustomFontsDao().insertAll(stored));
        store.start();
        store.join();
        pref("pref_suggestion_settings", false);
        open();
        TextView first = (TextView) KeyboardViewController.fontStrip.getChildAt(0);
        // The first row shows Fancy's name written in Fancy, and the hidden font removes one row
        // from the strip.
        assertEquals(in(stored.get(0).name, stored.get(0).name), first.getText().toString());
        assertEquals(stored.size() - 1, KeyboardViewController.fontStrip.getChildCount());
        // A reload keeps the shown rows until its refresh runs on the main thread.
        KeyboardViewController.fontStripAdapter.loadFonts();
        // Polls up to 100 times, 20 ms apart, until the reload has posted its refresh, then
        // expects the adapter to still count the old rows before that refresh runs.
        for (int i = 0; i < 100 && shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero(); i++) Thread.sleep(20);
        assertEquals(stored.size() - 1, KeyboardViewController.fontStripAdapter.getItemCount());
        settle();
        View selected = KeyboardViewController.fontStrip.getChildAt(1);
        // Row 1 holds Default, and its background must share the deselect drawable's constant
        // state.
        assertEquals("Default", KeyboardViewController.fontStripAdapter.fonts.get(1).name);
        assertEquals(ctx.getDrawable(R.drawable.edittext_modified_states_deselect).getConstantState(), selected.getBackground().getConstantState());

        // Picking the eight emoji pages in order sets modes 10 to 17; tapping the first key of the
        // last page writes that key's text.
        String[] pages = {"Emojis", "Emojis 2", "Emojis 3", "Emojis 4", "Emojis 5", "Emojis 6", "Emojis 7", "Emojis 8"};
        for (int i = 0; i < pages.length; i++) {
            pick(pages[i]);
            assertEquals(10 + i, c.getCurrentKeyboard().mode);
        }
        Key emoji = c.getCurrentKeyboard().keys.get(0);
        tap(emoji.code);
        assertEquals(emoji.text, text());

        // Reopening keeps Emojis 8 selected, with mode 17; picking Fancy returns to mode 0.
        open();
        assertEquals("Emojis 8", AppSettings.getSelectedFont(ctx).name);
        assertEquals(17, c.getCurrentKeyboard().mode);
        pick("Fancy");
        assertEquals(0, c.getCurrentKeyboard().mode);

        // For number, phone and date fields, the keyboard container is hidden and the selected
        // font becomes Default even right after Fancy was picked, so the typed 1 stays plain.
        for (int type : new int[]{InputType.TYPE_CLASS_NUMBER, InputType.TYPE_CLASS_PHONE, InputType.TYPE_CLASS_DATETIME}) {
            pick("Fancy");
            open(type, 0);
            assertEquals(View.GONE, KeyboardViewController.keyboardContainer.getVisibility());
            assertEquals("Default", AppSettings.getSelectedFont(ctx).name);
            type("1");
            assertEquals("1", text());
        }
    }

    @Test
    public void lockedFontCoversTheKeysWithTheRewardButtonUntilBoughtOrRewarded() throws Exception {
        pref("pref_suggestion_settings", false);
        open();
        // For a free user, Mono puts the reward button over the keys at half alpha; typing a
        // inserts nothing and records SplashActivity started with FLAG_ACTIVITY_NEW_TASK, which
        // Android requires for starts outside an activity.
        pick("Mono");
        assertEquals(View.VISIBLE, c.rewardButton.getVisibility());
        assertEquals(0.5f, c.mainKeyboard.getAlpha(), 0);
        type("a");
        assertEquals("", text());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // A nonzero 15_min_rewarded, here 12, unlocks Mono on the next open: the cover is gone,
        // alpha is full and letters type in Mono.
        FontUtils.setPref(ctx, "15_min_rewarded", "12");
        open();
        assertEquals(View.GONE, c.rewardButton.getVisibility());
        assertEquals(1f, c.mainKeyboard.getAlpha(), 0);
        type("a");
        assertEquals(in("Mono", "a"), text());

        // With the reward cleared, purchasedINAPP alone keeps the cover hidden.
        FontUtils.setPref(ctx, "15_min_rewarded", "0");
        pref("purchasedINAPP", true);
        pick("Mono");
        assertEquals(View.GONE, c.rewardButton.getVisibility());
    }

    @Test
    public void suggestionsFollowTheTypedWordAndReplaceItWhenTapped() throws Exception {
        open();
        pick("Script");
        // With suggestions on, typing hel swaps the strip to suggestionAdapter: row 0 repeats the
        // typed word, row 1 is a word starting with hel, and every row's text colour is
        // 0xFF212121.
        type("hel");
        settle();
        assertSame(KeyboardViewController.suggestionAdapter, KeyboardViewController.fontStrip.getAdapter());
        List<String> words = new ArrayList<>();
        for (int i = 0; i < KeyboardViewController.fontStrip.getChildCount(); i++) {
            TextView row = (TextView) KeyboardViewController.fontStrip.getChildAt(i);
            words.add(row.getText().toString());
            assertEquals(0xFF212121, row.getCurrentTextColor());
        }
        assertEquals("hel", words.get(0));
        assertTrue(words.toString(), words.size() > 1 && words.get(1).startsWith("hel"));
        // Tapping row 1 replaces the typed hel with that word plus a space, all in Script, and the
        // strip returns to the font list.
        KeyboardViewController.fontStrip.getChildAt(1).performClick();
        settle();
        assertEquals(in("Script", words.get(1) + " "), text());
        assertSame(KeyboardViewController.fontStripAdapter, KeyboardViewController.fontStrip.getAdapter());

        // With suggestions turned off, further typing leaves the font list in the strip.
        pref("pref_suggestion_settings", false);
        type("he");
        settle();
        assertSame(KeyboardViewController.fontStripAdapter, KeyboardViewController.fontStrip.getAdapter());
    }

    @Test
    public void vibrationAndKeyPreviewFollowTheirSwitches() throws Exception {
        open();
        Key key = c.getCurrentKeyboard().getKey('q');
        Vibrator vibrator = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
        // By default, pressing a key shows its preview with no vibration, and releasing it clears
        // the preview.
        touch(key, MotionEvent.ACTION_DOWN);
        assertSame(key, c.mainKeyboard.previewKey);
        assertEquals(0, shadowOf(vibrator).getMilliseconds());
        touch(key, MotionEvent.ACTION_UP);
        assertNull(c.mainKeyboard.previewKey);

        // With vibration on and popup_on off, the next press vibrates for 20 ms and shows no
        // preview.
        pref("pref_vibration_duration_settings", true);
        pref("popup_on", false);
        touch(key, MotionEvent.ACTION_DOWN);
        assertNull(c.mainKeyboard.previewKey);
        assertEquals(20, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void themePickedInThemesColoursTheNextInputView() throws Exception {
        open();
        int light = ((ColorDrawable) KeyboardViewController.keyboardContainer.getBackground()).getColor();
        // Theme 1 with no custom colour stored; an input view built afterwards must take the
        // container and key colours checked below, and the suggestion colour preference is written
        // as 0xFFFFFFFF.
        AppSettings.getPreferences(ctx).edit().putString("pref_keyboard_theme_20140509", "1").remove("pref_keyboard_color").commit();
        ime.setInputView(ime.onCreateInputView());
        settle();
        assertNotEquals(light, ((ColorDrawable) KeyboardViewController.keyboardContainer.getBackground()).getColor());
        assertEquals(0xFF263238, ((ColorDrawable) KeyboardViewController.keyboardContainer.getBackground()).getColor());
        assertEquals(0xFF455A64, c.mainKeyboard.keyColor);
        assertEquals(0xFFFFFFFF, AppSettings.getPreferences(ctx).getInt("suggestioncolor", 0));
    }

    /**
     * Parses a layout for a keyboard 400 wide and 100 high, with 0 as the last argument.
     */
    Keyboard parse(String xml) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        FontListFragment.Params params = new FontListFragment.Params();
        params.maxWidth = 400;
        params.keyboardHeight = 100;
        return FontListFragment.parseKeyboard(parser, params, 0);
    }

    @Test
    public void keyboardFilesAreLaidOutAndMalformedOnesReported() throws Exception {
        Keyboard keyboard = parse("<Keyboard><Row><Key chars='a b' width='25'/></Row><Row><Key code='32' label='space'/></Row></Keyboard>");
        Key b = keyboard.getKey('b');
        // The two rows share the height of 100, so each is 50 high; b is 100 wide, 25 percent of
        // 400, and starts at x 200.
        assertEquals(List.of(200, 0, 100, 50), List.of(b.x, b.y, b.width, b.height));
        assertEquals(" ", keyboard.getKey(32).text);
        // Each malformed layout must throw its own exception type, with a message that starts with
        // the given text followed by " at ".
        String[][] bad = {
                {"<Keyboard><Column/></Keyboard>", "Illegal start tag Column in Keyboard"},
                {"<Keyboard><Row><Key colour='red'/></Row></Keyboard>", "Tag Key has illegal attribute colour"},
                {"<Keyboard><Row><Key chars='a'><Key chars='b'/></Key></Row></Keyboard>", "Key must be empty tag"}};
        Class<?>[] types = {IllegalStartTagException.class, IllegalAttributeException.class, NonEmptyTagException.class};
        for (int i = 0; i < bad.length; i++) {
            try {
                parse(bad[i][0]);
                fail(bad[i][0]);
            } catch (Exception e) {
                assertEquals(types[i], e.getClass());
                assertTrue(e.getMessage(), e.getMessage().startsWith(bad[i][1] + " at "));
            }
        }
    }
}
