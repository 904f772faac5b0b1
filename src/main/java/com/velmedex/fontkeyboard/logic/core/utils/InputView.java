/*
 * A FrameLayout container that only forwards its context and XML attributes to the superclass,
 * using zero as the default style attribute.
 */
package com.velmedex.fontkeyboard.logic.core.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class InputView extends FrameLayout {
	public InputView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
	}
}
