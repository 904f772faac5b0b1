// Stand-in for the guide overlay library: dims the screen around the target and shows the text; "anywhere" lets a tap dismiss it.
package f.a.a.a;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class f_2 extends FrameLayout implements View.OnClickListener {
    public final a_2 p;
    public final TextView text;
    public final Rect target = new Rect();
    public final Paint ring = new Paint();

    public f_2(a_2 p) {
        super(p.activity);
        this.p = p;
        setWillNotDraw(false);
        if (p.c == h.a_2.anywhere) setOnClickListener(this);
        text = new TextView(p.activity);
        text.setText(p.b);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(0xFF4A148C);
        text.setTextSize(20);
        text.setPadding(24, 16, 24, 16);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = params.rightMargin = 24;
        addView(text, params);
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(6);
        ring.setColor(Color.YELLOW);
    }

    /** Shows the guide over the activity's content. */
    public void e() {
        ((ViewGroup) p.activity.findViewById(android.R.id.content)).addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    void findTarget() {
        target.setEmpty();
        if (p.a == null) return;
        int[] mine = new int[2], its = new int[2];
        getLocationInWindow(mine);
        p.a.getLocationInWindow(its);
        target.set(its[0] - mine[0], its[1] - mine[1], its[0] - mine[0] + p.a.getWidth(), its[1] - mine[1] + p.a.getHeight());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        findTarget();
        int h = text.getMeasuredHeight(), y = target.bottom + 24;
        if (y + h > getHeight()) y = target.top - 24 - h;
        y = Math.max(0, Math.min(y, getHeight() - h));
        text.layout(24, y, 24 + text.getMeasuredWidth(), y + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        findTarget();
        canvas.save();
        canvas.clipOutRect(target);
        canvas.drawColor(0xC0000000);
        canvas.restore();
        canvas.drawRect(target, ring);
    }

    @Override
    public void onClick(View v) {
        ((ViewGroup) getParent()).removeView(this);
        if (p.e != null) p.e.a();
    }

    public static class a_2 {
        public final Activity activity;
        public View a;
        public CharSequence b;
        public h.a_2 c;
        public e_2 e;

        public a_2(Activity activity) {
            this.activity = activity;
        }

        public f_2 a() {
            return new f_2(this);
        }
    }
}
