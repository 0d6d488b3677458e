/*
 * Handles an alarm broadcast by posting a high-priority notification through NotificationHelper,
 * whose constructor also creates the channel on Android O and later. When
 * CustomApp.isActivityVisible() returns false, it also starts AlarmService and vibrates the device
 * once; the service then posts its own notification under the same ID 1.
 */
package com.dranonor.suratalkahf;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Vibrator;
import android.util.Log;

import androidx.core.app.NotificationCompat;

public class AlarmReceiver extends BroadcastReceiver {
    private static final String TAG = "BANANEALARM";
    Intent intent;
    PendingIntent pendingIntent;
    NotificationManager notificationManager;


    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(TAG, "BroadcastReceiver has received alarm intent.");
        mHelper = new NotificationHelper(context);
        title = "Surah Al-Kahf Alert";
        details = "Recitation Time";
        expandale_details = "It is time now to recite Surah Al-Kahf and get Allah's blessings." +
                " Please spare your time to recite. May Allah bless you. Ameen";
        NotificationCompat.Builder nb = mHelper.getChannel1Notification(title, details, expandale_details);

        // ID 1 matches AlarmService.NOTIFICATION_ID, so the service's notification replaces this
        // one rather than adding a second.
        mHelper.getManager().notify(1, nb.build());

        if (!CustomApp.isActivityVisible()) {

            Intent service = new Intent(context, AlarmService.class);
            // From Android O, a background start needs startForegroundService, and the service
            // must then call startForeground, which AlarmService does.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(service);
            } else {
                context.startService(service);
            }
            Vibrator vb = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // A single pulse of 1000 ms.
            vb.vibrate(1000);
        }
    }

    private NotificationHelper mHelper;
    private String title, details, expandale_details;
}
