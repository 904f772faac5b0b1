// Stand-in for the ad SDK's banner view: a FrameLayout that stays empty, as offline.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import a.c.b.c.a.f_2;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads a banner: with no network nothing arrives and the view stays empty. */
    public void loadAd(f_2 request) {}
}
