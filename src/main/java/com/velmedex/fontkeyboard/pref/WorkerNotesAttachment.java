/*
 * Runs as a background worker that toggles on the "work_count" preference. A run that finds it at
 * 0, or unset, stores "1" and returns, so after a reset the expiry notice comes on the second run,
 * not the first. A run that finds it above 0 resets "work_count" and "15_min_rewarded" to "0",
 * posts a notification that opens the Premium screen, and then hands a d_2 built from the work
 * manager instance to that instance's executor. Every run, whichever branch it takes, returns a
 * new ListenableWorker.a_2.c_2.
 */
package com.velmedex.fontkeyboard.pref;

import app.common.FontUtils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import c.i.b.l;
import c.z.z.m;
import c.z.z.u.d_2;

import com.velmedex.fontkeyboard.R;
import com.velmedex.fontkeyboard.ui.activites.Premium;

public class WorkerNotesAttachment extends Worker {
    /**
     * Kept from the constructor because the notification code uses it for the system service,
     * resources and the PendingIntent, while the preference calls use getApplicationContext().
     */
    public Context context;

    public WorkerNotesAttachment(Context context,
                                 WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    @Override
    public ListenableWorker.a_2 doWork() {
        Log.e("TAG", "doWork: ");

        // The count is stored as a string, so it is parsed here; the "0" default sends a first run
        // to the else branch, and a non-numeric stored value makes parseInt throw
        // NumberFormatException out of doWork.
        int reward = Integer.parseInt(FontUtils.getPreference(getApplicationContext(), "work_count","0"));
        if(reward > 0) {

            // Both flags are reset before the notification is attempted, so they are cleared even
            // if building or posting it throws.
            FontUtils.setPref(getApplicationContext() , "work_count", "0");
            FontUtils.setPref(getApplicationContext() , "15_min_rewarded", "0");

            try {
                NotificationManager nm = (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                CharSequence from = "Premium Expired";
                // The package name of the context's runtime class serves as the channel id on
                // Android O and later, and is passed to the builder in both branches.
                String packageName = context.getClass().getPackage().getName();
                Intent notificationIntent = new Intent(Intent.ACTION_MAIN);
                notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                notificationIntent.setClass(context, Premium.class);
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // The intent names Premium directly, and NEW_TASK with CLEAR_TASK start it in a
                // fresh task, since it is launched from a notification rather than from an
                // activity.
                PendingIntent in = PendingIntent.getActivity(context, 0,
                        notificationIntent, PendingIntent.FLAG_MUTABLE);
                l builder;
                // Notification channels exist only from Android O (API 26); calling
                // createNotificationChannel again with an id that already exists does not add a
                // second channel.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    NotificationChannel channel = new NotificationChannel(
                            packageName,
                            "MyChannel",
                            NotificationManager.IMPORTANCE_DEFAULT);
                    channel.setDescription("Premium Expired");
                    channel.enableLights(true);
                    channel.enableVibration(true);
                    nm.createNotificationChannel(channel);
                    builder = new l(context, packageName);
                    builder.f(16, true);
                    builder.v.icon = R.drawable.ic_stat_font_download;
                    Bitmap icon = BitmapFactory.decodeResource(
                            context.getResources(),
                            R.drawable.ic_stat_font_download);
                    builder.g(icon);
                    builder.d(from);
                    builder.c("Your 15 Minute Font Premium is Expired " );
                    builder.v.when = System.currentTimeMillis();
                    builder.g = in;
                } else {
                    builder = new l(context, packageName);
                    builder.f(16, true);
                    builder.v.icon = R.drawable.ic_stat_font_download;
                    Bitmap icon = BitmapFactory.decodeResource(
                            context.getResources(),
                            R.drawable.ic_stat_font_download);
                    builder.g(icon);
                    builder.d(from);
                    builder.c("Your 15 Minute Font Premium is Expired " );
                    builder.v.when = System.currentTimeMillis();
                    builder.g = in;
                    builder.j = 0;
                }
                builder.c("Your 15 Minute Font Premium is Expired " );
                // 12321 is a fixed notification id, so a later expiry replaces this notification
                // instead of adding another.
                nm.notify(12321, builder.a());
            } catch (Exception e) {
                // A failure while building or posting is only printed, so the cancel step below
                // and the result still run.
                e.printStackTrace();
            }
            // Cancel all pending work.
            m workManager = m.d(getApplicationContext());
            d_2 cancelAllWork = new d_2(workManager);
            ((c.z.z.u.v.b_2) workManager.d).a.execute(cancelAllWork);


        }else {
            // A run after a reset only sets the counter; the next run will post the expiry notice.
            FontUtils.setPref(getApplicationContext() , "work_count", "1");
        }
        return new ListenableWorker.a_2.c_2();
    }
}
