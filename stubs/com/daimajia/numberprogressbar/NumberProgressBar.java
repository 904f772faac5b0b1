// Stand-in for NumberProgressBar: a horizontal framework ProgressBar that prints its percentage above the bar's end.
package com.daimajia.numberprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class NumberProgressBar extends ProgressBar {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The library draws the percentage where the reached bar ends, but here it stays at the
        // right edge.
        canvas.drawText(getProgress() * 100 / getMax() + "%", getWidth() - getPaddingRight(), -paint.ascent(), paint);
    }
}
