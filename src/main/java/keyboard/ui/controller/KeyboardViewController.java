/*
 * Builds and switches the on-screen keyboard for the input method service, and manages the font
 * strip and reward button shown with it. createKeyboardView uses applyTheme to set up the themed
 * context, then inflates the input view. startInput uses that context to parse the layout set into
 * keyboardLayoutSet. setKeyboardMode and onCategorySelected then pick keyboards from that set by
 * id. updateShiftState runs a small state machine on shiftController for each key event.
 * startInput and setKeyboardMode read views that only createKeyboardView assigns, so the view must
 * be created before either is called.
 */
package keyboard.ui.controller;

import app.common.FontUtils;
import app.billing.model.PurchaseItem;
import app.font.keyboard.latin.core.event.KeyEventData;
import app.font.keyboard.latin.core.keyboard.internal.InputTracker;
import app.font.keyboard.latin.core.keyboard.internal.KeyboardRenderState;
import app.font.keyboard.latin.core.keyboard.internal.RenderCache;
import app.font.keyboard.latin.core.keyboard.internal.TextStyleManager;
import app.font.keyboard.latin.core.settings.KeyboardSettings;
import app.font.keyboard.latin.core.settings.SubtypeInfo;
import app.font.util.AppSettings;
import app.font.keyboard.latin.core.utils.LocaleUtils;
import app.font.keyboard.latin.core.utils.SubtypeRegistry;
import app.font.keyboard.latin.core.utils.SubtypeUtils;
import keyboard.ui.adapters.CustomFontsAdapter;
import keyboard.ui.adapters.SuggestionAdapter;
import app.font.keyboard.ui.theme.ThemeConstants;
import app.font.keyboard.ui.theme.ThemeState;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodSubtype;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmedex.fontkeyboard.R;
import com.velmedex.fontkeyboard.logic.core.keyboard.MainKeyboardView;
import com.velmedex.fontkeyboard.logic.core.utils.InputView;
import com.velmedex.fontkeyboard.logic.service.LatinIME;
import com.velmedex.fontkeyboard.ui.activites.SplashActivity;

import java.util.Locale;

/**
 * Used through the static instance. The listener callback keeps shiftController informed of size
 * changes.
 */
public final class KeyboardViewController implements TextStyleManager.Listener {
    /**
     * This class never assigns imeService, shiftController or keyboardSettings, so callers must
     * set them before startInput, createKeyboardView or updateRewardButton run.
     */
    public static final KeyboardViewController instance = new KeyboardViewController();
    /**
     * Static, so the strip, adapters and keyboardContainer are shared at class level and
     * reassigned on every createKeyboardView call.
     */
    public static RecyclerView fontStrip;
    public static CustomFontsAdapter fontStripAdapter;
    public static SuggestionAdapter suggestionAdapter;
    /**
     * Given the current subtype mode at the end of each successful startInput.
     */
    public final InputTracker inputTracker = new InputTracker();
    public LatinIME imeService;
    public MainKeyboardView mainKeyboard;
    public InputView inputView;
    public View bottomPanel;
    /**
     * Assigned only by applyTheme. startInput takes every resource and dimension from it.
     */
    public Context themedContext;
    public TextStyleManager shiftController;
    /**
     * The last settings applied. applyTheme compares against it with equals to avoid rebuilding
     * the themed context.
     */
    public SettingsKeys currentTheme;
    /**
     * Replaced by a new instance on every non-null startInput. setKeyboardMode and
     * onCategorySelected fetch keyboards from it by numeric id.
     */
    public FontListFragment keyboardLayoutSet;
    public KeyboardSettings keyboardSettings;
    public Button rewardButton;
    public static ConstraintLayout keyboardContainer;

    /**
     * Does nothing for a null attribute. Otherwise it fills the layout params, parses the layout
     * XML, replaces keyboardLayoutSet, resizes shiftController and records the subtype mode, in
     * that order. It throws RuntimeException when the subtype is missing or parsing fails.
     */
    public void startInput(EditorInfo attribute, ThemeState state, int width, int height) {
        boolean setUp;
        if (attribute != null) {
            int inputType = attribute.inputType;
            // Plain number, phone and date/time fields hide the font bar and fall back to the default font
            if (inputType == InputType.TYPE_CLASS_NUMBER || inputType == InputType.TYPE_CLASS_PHONE || inputType == InputType.TYPE_CLASS_DATETIME) {
                // Only an exact match with a bare class constant hides the bar. A number type
                // carrying variation or flag bits, such as a decimal flag, takes the visible
                // branch.
                keyboardContainer.setVisibility(View.GONE);
                SharedPreferences sharedPreferences = imeService.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString("custom_selected_display_name", "Default");
                edit.putString("custom_fonts", "default");
                edit.putBoolean("custom_selected_free", true);
                edit.putInt("custom_selected_id", 0);
                // commit writes synchronously, so the default font selection is stored before the
                // layout below is built.
                edit.commit();
            } else {
                keyboardContainer.setVisibility(View.VISIBLE);
            }
            FontListFragment.Builder builder = new FontListFragment.Builder(this.themedContext, attribute);
            Resources resources = this.themedContext.getResources();
            int maxWidth = imeService.getMaxWidth();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            float dimension = resources.getDimension(R.dimen.config_default_keyboard_height);
            // getFraction scales the fraction by its base argument, so both paddings are measured
            // against the screen height in pixels.
            float fraction = resources.getFraction(R.fraction.config_keyboard_top_padding_holo, displayMetrics.heightPixels, displayMetrics.heightPixels);
            float minFraction = resources.getFraction(R.fraction.config_keyboard_top_padding_maynot_fit_holo, displayMetrics.heightPixels, displayMetrics.heightPixels);
            if (minFraction < 0.0f) {
                // A negative may-not-fit fraction is measured again against the screen width and
                // negated, so the result ends up positive.
                minFraction = -resources.getFraction(R.fraction.config_keyboard_top_padding_maynot_fit_holo, displayMetrics.widthPixels, displayMetrics.widthPixels);
            }

            // Takes the smaller of the default height and the padding fraction, but never below
            // minFraction. For example, dimension 600, fraction 500 and minFraction 550 give min
            // 500, then max 550.
            int max = (int) Math.max(Math.min(dimension, fraction), minFraction);
            float heightScale = state.heightScale;

            // A floating keyboard adds 0.1 to the scale. With heightScale 1.0 and max 550 it
            // becomes 605, or 550 when docked; the int cast below truncates any fraction.
            float newKeyboardHeight = (state.isFloating ? (float) (heightScale + 0.1d) : heightScale) * max;
            FontListFragment.Params params = builder.params;
            params.maxWidth = maxWidth;
            params.keyboardHeight = (int) newKeyboardHeight;
            params.subtype = this.keyboardSettings.subtype;
            params.layoutName = "keyboard_layout_set_qwerty";
            // hasInputToken is true only when the window has a token, the switch key setting is
            // on, and freshly loaded KeyboardSettings report isEnabled(false).
            if (imeService.getWindow().getWindow().getAttributes().token == null || !imeService.settings.current.switchKeyEnabled) {
                setUp = false;
            } else {
                KeyboardSettings settingsInstance = KeyboardSettings.instance;
                settingsInstance.load();
                setUp = settingsInstance.isEnabled(false);
            }
            params.hasInputToken = setUp;
            params.showMoreKeys = !state.isCompact;
            params.isFloating = state.isFloating;
            // Checked after all params are set and before any parsing, so a missing subtype stops
            // the method before keyboardLayoutSet is replaced.
            if (params.subtype == null) {
                throw new RuntimeException("KeyboardLayoutSet subtype is not specified");
            }
            Resources builderResources = builder.resources;
            // The layout name is fixed above, so this resolves the qwerty set in whichever package
            // owns that XML resource.
            int identifier = builderResources.getIdentifier(params.layoutName, "xml", builderResources.getResourcePackageName(R.xml.keyboard_layout_set_qwerty));
            try {
                builder.parseXml(builder.resources, identifier);
            } catch (Exception e) {
                // Rethrows with the layout name appended and keeps the cause, so a parse failure
                // shows which set failed.
                throw new RuntimeException(e.getMessage() + " in " + builder.params.layoutName, e);
            }
            this.keyboardLayoutSet = new FontListFragment(builder.layoutContext, builder.params);
            // Uses the width and height passed in, not the computed keyboard height.
            this.shiftController.setSize(width, height);
            this.inputTracker.trackSubtype(this.keyboardSettings.subtype.mode, this.themedContext);
        }
    }


    /**
     * Fonts "Emojis" to "Emojis 8" map to keyboard ids 10 to 17. Any other font rebuilds the
     * layout set through startInput. A null font, view or layout set does nothing.
     */
    public void onCategorySelected(PurchaseItem font) {
        if (font != null && mainKeyboard != null && keyboardLayoutSet != null) {
            if (font.name.equals("Emojis")) {
                mainKeyboard.setKeyboard(keyboardLayoutSet.getKeyboard(10));
            } else if (font.name.equals("Emojis 2")) {
                mainKeyboard.setKeyboard(keyboardLayoutSet.getKeyboard(11));
            } else if (font.name.equals("Emojis 3")) {
                mainKeyboard.setKeyboard(keyboardLayoutSet.getKeyboard(12));
            } else if (font.name.equals("Emojis 4")) {
                mainKeyboard.setKeyboard(keyboardLayoutSet.getKeyboard(13));
            } else if (font.name.equals("Emojis 5")) {
                mainKeyboard.setKeyboard(keyboardLayoutSet.getKeyboard(14));
            } else if (font.name.equals("Emojis 6")) {
                mainKeyboard.setKeyboard(keyboardLayoutSet.getKeyboard(15));
            } else if (font.name.equals("Emojis 7")) {
                mainKeyboard.setKeyboard(keyboardLayoutSet.getKeyboard(16));
            } else if (font.name.equals("Emojis 8")) {
                mainKeyboard.setKeyboard(keyboardLayoutSet.getKeyboard(17));
            }  else {
                // When no keyboard is shown yet, attr is null and startInput returns without
                // rebuilding. The refresh below still runs.
                EditorInfo attr = getCurrentKeyboard() != null ? getCurrentKeyboard().subtype.editorInfo : null;
                startInput(attr, ThemeConstants.INSTANCE.state, imeService.getCurrentWidth(), imeService.getCurrentHeight());
            }
            mainKeyboard.refreshKeys();
        }
    }
    /**
     * Reads shiftController.state and moves it according to the key code, then calls update for
     * any letter. For example, in state 1 a letter moves it to 2 and calls update(x, y). A later
     * space or enter in state 2 calls reset(x, y) and clears isPending, but the state stays 2.
     */
    public void updateShiftState(KeyEventData keyEventData, int x, int y) {

        TextStyleManager manager = this.shiftController;

        int code = keyEventData.code;
        // A code of -1 is replaced by fallbackCode. The state 4 test below therefore sees -1 only
        // when both codes are -1.
        if(-1 == code) {
            code = keyEventData.fallbackCode;
        }



        int state = manager.state;
        boolean isSpaceOrEnter;
        if(state != 1) {
            if(state != 2) {
                if(state != 3) {
                    if(state == 4 && code == -1) {
                        manager.state = 1;
                    }
                } else if(code == -3) {
                    if(manager.isLocked) {
                        manager.state = 0;
                    } else {
                        manager.state = 1;
                    }
                }
            } else {
                if(code != 32) {
                    if(code != 10) {
                        isSpaceOrEnter = false;
                    } else {
                        isSpaceOrEnter = true;
                    }
                } else {
                    isSpaceOrEnter = true;
                }

                if(isSpaceOrEnter) {
                    manager.reset(x, y);
                    manager.isPending = false;
                }
            }
        } else {

            if(code != 32) {
                if(code != 10) {
                    isSpaceOrEnter = false;
                } else {
                    isSpaceOrEnter = true;
                }
            } else {
                isSpaceOrEnter = true;
            }

            // Space (32) and enter (10) never advance state 1. Only letters and code -4 do.
            if(!isSpaceOrEnter
                    && (AppSettings.isLetterCode(code) || code == -4)) {
                manager.state = 2;
            }
        }

        // Runs after the transition whatever the state, so every letter code reaches update.
        if(AppSettings.isLetterCode(code)) {
            manager.update(x, y);
        }
    }

    @Override
    public void onKeyboardSizeChanged(int width, int height) {
        // lastSize takes the height, while update receives both dimensions.
        shiftController.lastSize = height;
        shiftController.update(width, height);
    }

    /**
     * Shows the keyboard for a mode id and syncs the theme flags. It enables the -7 key only when
     * an extra subtype exists, and sets how the language shows on the spacebar. The views are
     * hidden only when the theme state is hidden and HIDDEN is passed.
     */
    public final void setKeyboardMode(int mode, KeyboardVisibility visibility) {
        ThemeState state = ThemeConstants.INSTANCE.state;
        boolean hidden = state.isHidden && visibility == KeyboardVisibility.HIDDEN;
        int visibilityValue = hidden ? View.GONE : View.VISIBLE;
        mainKeyboard.setVisibility(visibilityValue);
        bottomPanel.setVisibility(visibilityValue);

        MainKeyboardView keyboardView = mainKeyboard;
        Keyboard oldKeyboard = keyboardView.getKeyboard();
        Keyboard newKeyboard = keyboardLayoutSet.getKeyboard(mode);
        keyboardView.setKeyboard(newKeyboard);
        KeyboardRenderState renderState = keyboardView.renderState;
        renderState.darkTheme = state.isDark;
        renderState.styleIndex = state.styleIndex;
        boolean hasSymbols2Keyboard = keyboardSettings.extraSubtype != null;
        Keyboard currentKeyboard = keyboardView.getKeyboard();
        if (currentKeyboard != null) {
            Key symbols2Key = currentKeyboard.getKey(-7);
            if (symbols2Key != null) {
                symbols2Key.enabled = hasSymbols2Keyboard;
                keyboardView.invalidateKey(symbols2Key);
            }
        }

        boolean isDifferentKeyboard = true;
        int languageOnSpacebarState = 0;
        // With no previous keyboard, or a different subtype info, the switch counts as a new
        // keyboard.
        if (oldKeyboard != null && newKeyboard.subtype.info.equals(oldKeyboard.subtype.info)) {
            isDifferentKeyboard = false;
        }

        SubtypeInfo subtypeInfo = newKeyboard.subtype.info;
        // State stays 0 when fewer than two subtypes are enabled and the fallback flag is set, or
        // when the locale is null.
        if (SubtypeRegistry.enabledSubtypes.size() >= 2 || !SubtypeRegistry.useFallback) {
            Locale locale = subtypeInfo.locale;
            if (locale != null) {
                String languageName = locale.getLanguage();
                String subtypeKey = SubtypeUtils.toKey(subtypeInfo.name);
                int matchCount = 0;
                // Counts enabled subtypes whose language and subtype key both match. For example,
                // two enabled English subtypes with the same key give 2, and so state 2. The
                // current subtype need not be among them, so zero matches still give 1.
                for (InputMethodSubtype enabledSubtype : SubtypeRegistry.enabledSubtypes) {
                    String enabledLanguage = LocaleUtils.normalize(enabledSubtype.getLocale()).getLanguage();
                    if (languageName.equals(enabledLanguage) && subtypeKey.equals(SubtypeUtils.toKey(enabledSubtype))) {
                        matchCount += 1;
                    }
                }

                // 2 when several enabled subtypes share this language and layout, else 1
                languageOnSpacebarState = matchCount > 1 ? 2 : 1;
            }
        }

        if (isDifferentKeyboard) {
            // Cached render entries are dropped only when the subtype info changes, so switching
            // modes within one subtype keeps them.
            RenderCache.entries.clear();
        }

        keyboardView.languageOnSpacebarState = languageOnSpacebarState;
        ObjectAnimator languageOnSpacebarAnimator = keyboardView.languageOnSpacebarAnimator;
        if (languageOnSpacebarAnimator == null) {
            // Without an animator the state is forced back to 0, whatever was computed.
            keyboardView.languageOnSpacebarState = 0;
        } else if (isDifferentKeyboard && languageOnSpacebarState != 0) {
            // A new keyboard with a visible label restarts the fade from full alpha 255.
            // Otherwise, when no fade is running, alpha jumps straight to its final value.
            keyboardView.setLanguageOnSpacebarAnimAlpha(255);
            if (languageOnSpacebarAnimator.isStarted()) {
                languageOnSpacebarAnimator.cancel();
            }
            languageOnSpacebarAnimator.start();
        } else if (!languageOnSpacebarAnimator.isStarted()) {
            keyboardView.languageOnSpacebarAlpha = keyboardView.languageOnSpacebarFinalAlpha;
        }

        // Redraws only the space key, which is where the label and alpha show.
        keyboardView.invalidateKey(keyboardView.spaceKey);
    }

    /**
     * Runs onCategorySelected first, so the layout may be rebuilt before visibility is decided. A
     * non-numeric "15_min_rewarded" value throws NumberFormatException. A null font leaves the
     * button and alpha as they were.
     */
    public final void updateRewardButton() {
        PurchaseItem skuDetails = AppSettings.getSelectedFont(imeService);
        onCategorySelected(skuDetails);
        int minutes = Integer.parseInt(FontUtils.getPreference(imeService.getApplicationContext(),
                "15_min_rewarded", "0"));
        if (skuDetails!=null) {
            // Hidden, with the keyboard fully opaque, when the font auto-renews, rewarded minutes
            // are positive, or the user is premium. The default "0" with none of the others shows
            // the button and dims the keyboard to 0.5.
            if (skuDetails.autoRenew || minutes > 0 || AppSettings.isPremiumUser(imeService)) {
                rewardButton.setVisibility(View.GONE);
                mainKeyboard.setAlpha(1.0f);
            } else {
                rewardButton.setVisibility(View.VISIBLE);
                mainKeyboard.setAlpha(0.5f);
            }
        }

    }

    /**
     * Returns true when it builds a new themed context and clears both layout caches, so later
     * layouts are parsed under the new theme. The first call always does this because
     * themedContext starts null.
     */
    public final boolean applyTheme(Context ctx, SettingsKeys settings) {
        if (themedContext == null || !settings.equals(currentTheme)) {
            currentTheme = settings;
            themedContext = new ContextThemeWrapper(ctx, settings.themeResId);
            FontListFragment.cache.clear();
            FontListFragment.layoutCache.reset();
            return true;
        }
        return false;
    }

    public Keyboard getCurrentKeyboard() {
        return mainKeyboard != null ? mainKeyboard.getKeyboard() : null;
    }

    /**
     * Releases any previous keyboard view first, then applies the theme before inflating, so the
     * views pick up the themed context. The adapters receive mainKeyboard and keyboardLayoutSet as
     * they stand at this point. It returns the new root view.
     */
    public View createKeyboardView() {
        if (mainKeyboard != null) {
            mainKeyboard.release();
        }

        applyTheme(imeService, SettingsKeys.getInstance(imeService));
        inputView = (InputView) LayoutInflater.from(themedContext)
                .inflate(R.layout.input_view, null);
        bottomPanel = inputView.findViewById(R.id.keyboard_frame);

        mainKeyboard = inputView.findViewById(R.id.mainKeyboardView);
        mainKeyboard.setKeyboardActionListener(imeService);

        keyboardContainer = inputView.findViewById(R.id.keyboard_container);

        rewardButton = inputView.findViewById(R.id.reward);
        rewardButton.setZ(10.0f);
        rewardButton.setVisibility(View.GONE);
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a service
        // context rather than an activity.
        rewardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(imeService, SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                imeService.startActivity(intent);
            }
        });

        SharedPreferences prefs = AppSettings.getPreferences(imeService);

        // The container and the bottom panel get the same background color from the stored
        // preferences.
        keyboardContainer.setBackgroundColor(ThemeConstants.getBackgroundColor(prefs, imeService));
        inputView.findViewById(R.id.bottom_panel)
                .setBackgroundColor(ThemeConstants.getBackgroundColor(prefs, imeService));

        fontStrip = keyboardContainer.findViewById(R.id.custom_fonts);

        // The font list scrolls sideways.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(imeService, RecyclerView.HORIZONTAL, false);
        fontStrip.setLayoutManager(linearLayoutManager);

        fontStripAdapter = new CustomFontsAdapter(fontStrip, imeService, mainKeyboard, keyboardLayoutSet, rewardButton);
        fontStrip.setAdapter(fontStripAdapter);

        suggestionAdapter = new SuggestionAdapter(imeService, fontStrip, mainKeyboard);

        // Called only after the adapters exist, because it may call startInput through
        // onCategorySelected and change the shown keyboard.
        updateRewardButton();

        mainKeyboard.refreshKeys();
        mainKeyboard.invalidate();

        return inputView;
    }

    public void showDefaultKeyboard() {
        // Mode 0 with OTHER, so the views are always made visible.
        setKeyboardMode(0, KeyboardVisibility.OTHER);
    }

    /**
     * The constructor ignores its value, and HIDDEN and OTHER both pass -1. The constants differ
     * only by identity, and setKeyboardMode tests only for HIDDEN.
     */
    public enum KeyboardVisibility {
        HIDDEN(-1), SYMBOLS_SHIFTED(6), OTHER(-1);

        KeyboardVisibility(int value) {}
    }
}
