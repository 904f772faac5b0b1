/*
 * Draws each key of the current Keyboard as a rounded rectangle with a centred label, plus an
 * enlarged preview above the pressed key, and hands finished taps to the LatinIME listener through
 * onKey. Until setKeyboard has run, the view measures zero high, draws nothing and declines
 * touches. refreshKeys rebuilds each key's display string from the selected font and the
 * controller's shift flag. drawLabel reuses fitted text sizes kept in RenderCache. Touch state
 * lives in pressedKey and previewKey: both are set when the finger goes down and cleared on up,
 * cancel or release().
 */
package com.velmedex.fontkeyboard.logic.core.keyboard;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.common.FontUtils;
import app.font.keyboard.latin.core.keyboard.internal.KeyboardRenderState;
import app.font.keyboard.latin.core.keyboard.internal.RenderCache;
import app.font.util.AppSettings;
import app.font.util.TextMeasure;

import com.velmedex.fontkeyboard.R;
import com.velmedex.fontkeyboard.logic.service.LatinIME;

import keyboard.ui.controller.Key;
import keyboard.ui.controller.Keyboard;
import keyboard.ui.controller.KeyboardViewController;

/**
 * Draws the keys of the current keyboard in the theme's colours and turns a touch into a key
 * press for the listener: the key under the finger going down is pressed when it goes up.
 */
public class MainKeyboardView extends View {
    public final KeyboardRenderState renderState = new KeyboardRenderState();
    public Key spaceKey;
    /** The key under the finger, and the one whose preview shows above it. */
    public Key pressedKey, previewKey;
    public int languageOnSpacebarState;
    public int languageOnSpacebarAlpha = 255;
    public int languageOnSpacebarFinalAlpha = 255;
    public ObjectAnimator languageOnSpacebarAnimator;
    public LatinIME listener;
    /**
     * Both colours come from the theme of the context the view was inflated with, and fall back to
     * 0 when the theme lacks the attribute.
     */
    public final int keyColor, textColor;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Keyboard keyboard;

    public MainKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(R.styleable.KeyboardTheme);
        setBackgroundColor(a.getColor(R.styleable.KeyboardTheme_kbBackground, 0));
        keyColor = a.getColor(R.styleable.KeyboardTheme_kbKey, 0);
        textColor = a.getColor(R.styleable.KeyboardTheme_kbKeyText, 0);
        // The colours must all be read before recycle; the array may not be used after it.
        a.recycle();
        // Centre alignment makes the x given to drawText the label's middle, which drawLabel
        // relies on by passing the key's centre.
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setKeyboardActionListener(LatinIME listener) {
        this.listener = listener;
    }

    public Keyboard getKeyboard() {
        return keyboard;
    }

    public void setKeyboard(Keyboard keyboard) {
        this.keyboard = keyboard;
        // The first key with code 32, or null when the layout has none; invalidateKey ignores
        // null.
        spaceKey = keyboard.getKey(32);
        // The measured size comes from the keyboard's width and height, so a new keyboard needs a
        // new layout pass.
        requestLayout();
        refreshKeys();
    }

    /** Labels the keys again in the selected font, upper case while the letters are shifted. */
    public void refreshKeys() {
        if (keyboard != null) {
            String font = AppSettings.getSelectedFont(getContext()).name;
            // Case only follows shift on the letters (mode 0); on the symbol pages the shift key
            // switches keyboards instead.
            boolean shifted = keyboard.mode == 0 && KeyboardViewController.instance.shiftController.shifted;
            for (Key key : keyboard.keys) {
                // Only codes above 32 are mapped into the font. Space and the negative-coded keys
                // keep their raw label, so a -1 shift key keeps the label from its XML.
                key.display = key.code > 32 ? FontUtils.getDisplayName(getContext(), key.text(shifted), font) : key.label;
            }
        }
        invalidate();
    }

    public void invalidateAllKeys() {
        invalidate();
    }

    public void invalidateKey(Key key) {
        if (key != null) {
            invalidate();
        }
    }

    public void setLanguageOnSpacebarAnimAlpha(int alpha) {
        languageOnSpacebarAlpha = alpha;
        invalidateKey(spaceKey);
    }

    public void release() {
        // Clearing both here means a finger still down types nothing when it lifts, since
        // onTouchEvent finds no pressed key.
        pressedKey = previewKey = null;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = keyboard == null ? 0 : keyboard.width;
        // The width is negotiated with the parent, but the height is always the keyboard's own
        // height, whatever heightSpec allows.
        setMeasuredDimension(resolveSize(width, widthSpec), keyboard == null ? 0 : keyboard.height);
    }

    public Key keyAt(int x, int y) {
        for (Key key : keyboard.keys) {
            // Bounds are half-open, so on a shared edge the right-hand key wins. Gaps beside a
            // centred row find no key and give null.
            if (x >= key.x && x < key.x + key.width && y >= key.y && y < key.y + key.height) {
                return key;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (keyboard == null) {
            // Returning false lets the touch go to other views.
            return false;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // The key is fixed when the finger goes down; sliding away and lifting elsewhere still
            // presses it, though onKey receives the lift position.
            pressedKey = keyAt(x, y);
            SharedPreferences prefs = AppSettings.getPreferences(getContext());
            // Vibration is off unless the preference is set; the preview is on unless it is
            // cleared.
            if (pressedKey != null && prefs.getBoolean("pref_vibration_duration_settings", false)) {
                ((Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(20);
            }
            if (pressedKey != null && prefs.getBoolean("popup_on", true)) {
                previewKey = pressedKey;
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            Key key = pressedKey;
            // Cleared before onKey, so a cancel never types and the redraw the listener triggers
            // already shows the key released.
            pressedKey = previewKey = null;
            // Disabled keys are drawn faded but send nothing.
            if (action == MotionEvent.ACTION_UP && key != null && key.enabled && listener != null) {
                listener.onKey(key, x, y);
            }
        }
        invalidate();
        // Consuming ACTION_DOWN is what makes the view receive the rest of the gesture.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (keyboard == null) {
            return;
        }
        // A 3 dp gap: at density 2 it is 6 px, which gives a 3 px inset on each side, a 6 px top
        // margin and a 6 px corner radius.
        float gap = getResources().getDisplayMetrics().density * 3;
        for (Key key : keyboard.keys) {
            paint.setColor(keyColor);
            // The pressed alpha (160) takes precedence over the disabled one (100).
            paint.setAlpha(key == pressedKey ? 160 : key.enabled ? 255 : 100);
            canvas.drawRoundRect(key.x + gap / 2, key.y + gap, key.x + key.width - gap / 2, key.y + key.height, gap, gap, paint);
            drawLabel(canvas, key, key.y, 0.45f, textColor);
        }
        if (previewKey != null) {
            // The preview shows the key larger, one key height above it (kept inside the view).
            int top = Math.max(0, previewKey.y - previewKey.height);
            paint.setColor(textColor);
            // The preview is the key widened by the gap on each side, with its colours swapped: a
            // text-coloured body and a key-coloured label.
            canvas.drawRoundRect(previewKey.x - gap, top, previewKey.x + previewKey.width + gap, top + previewKey.height, gap, gap, paint);
            drawLabel(canvas, previewKey, top, 0.6f, keyColor);
        }
    }

    void drawLabel(Canvas canvas, Key key, int top, float scale, int color) {
        String label = key.display;
        if (label == null) {
            return;
        }
        // Width and scale are in the key, so one label is sized separately on keys of different
        // widths and in the preview.
        String cacheKey = label + "/" + key.width + "/" + scale;
        Float size = RenderCache.entries.get(cacheKey);
        if (size == null) {
            // A label wider than the key is shrunk to fit.
            paint.setTextSize(key.height * scale);
            float width = TextMeasure.measureTextWidth(label, paint);
            // Example: height 100 at scale 0.45 gives 45 px. On an 80 px key the label may use 68
            // px; measured at 120 px, it becomes 45 × 68/120 = 25.5 px. Max(1, width) keeps an
            // empty label from dividing by zero.
            size = key.height * scale * Math.min(1f, key.width * 0.85f / Math.max(1f, width));
            RenderCache.entries.put(cacheKey, size);
        }
        paint.setTextSize(size);
        paint.setColor(color);
        // setColor also sets the alpha from the colour, so this must follow it; the label fades
        // for disabled keys but not for the pressed one.
        paint.setAlpha(key.enabled ? 255 : 100);
        // The baseline sits at top plus (height + 0.7 × size) / 2, taking 0.7 × size as the glyph
        // height. Height 100 and size 45 put it 65.75 px below top.
        canvas.drawText(label, key.x + key.width / 2f, top + (key.height + size * 0.7f) / 2, paint);
    }
}
