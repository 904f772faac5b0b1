// Stand-in for NotificationCompat.Builder: hands on to android.app.Notification.Builder.
package c.i.b;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public class l {
    public final Notification v = new Notification();
    public PendingIntent g;
    public int j;
    private final Notification.Builder b;

    public l(Context context, String channelId) {
        // This constructor needs API 26, unlike the compat builder, which also runs on older
        // versions.
        b = new Notification.Builder(context, channelId);
        v.when = System.currentTimeMillis();
    }

    public l f(int flag, boolean on) {
        v.flags = on ? v.flags | flag : v.flags & ~flag;
        return this;
    }

    public l g(Bitmap icon) {
        b.setLargeIcon(icon);
        return this;
    }

    public l d(CharSequence title) {
        b.setContentTitle(title);
        return this;
    }

    public l c(CharSequence text) {
        b.setContentText(text);
        return this;
    }

    public Notification a() {
        Notification n = b.setSmallIcon(v.icon).setWhen(v.when).setContentIntent(g).setPriority(j).build();
        n.flags |= v.flags;
        return n;
    }
}
