/*
 * Runs as an IntentService: each start intent is queued and handled on a worker thread by
 * onHandleIntent, and the service stops itself when the queue is empty. The handler builds an
 * alarm-sound notification whose tap opens MainActivity with the extra isLaunch set to true. On
 * Android O and later it first enters and then detaches from the foreground, as a
 * startForegroundService start requires. It then posts the notification under ID 1.
 */
package com.dranonor.suratalkahf;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

public class AlarmService extends IntentService {
    private static final String TAG = "BANANEALARM";
    private static final int NOTIFICATION_ID = 1;
    private NotificationManager notificationManager;
    private PendingIntent pendingIntent;

    /**
     * IntentService needs a no-argument constructor; the string names its worker thread.
     */
    public AlarmService() {
        super("AlarmService");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.i(TAG, "Alarm Service has started.");
        Context context = this.getApplicationContext();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent mIntent = new Intent(this, MainActivity.class);
        mIntent.putExtra("isLaunch", true);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT means every alarm reuses one PendingIntent and
        // refreshes its extras instead of creating another.
        pendingIntent = PendingIntent.getActivity(context, 0, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);


        Uri alarmSound = RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_ALARM);
        Resources res = this.getResources();
        // On Android O and later the channel must already exist; AlarmReceiver runs
        // NotificationHelper's constructor, which creates it, before it starts this service, and
        // the channel's own sound then takes the place of setSound.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, NotificationHelper.channel_ID);

        builder.setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.icon_app0)
                .setLargeIcon(BitmapFactory.decodeResource(res,R.drawable.icon_app0))
                .setTicker("Surah Al-Kahf Alert")
                .setAutoCancel(true)
                .setContentTitle("Surah Al-Kahf Alert")
                .setContentText("Its your time to Recite Surah Al-Kahf & get Allah's blessings.. JazakAllah.")
                .setSound(alarmSound);

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Started with startForegroundService, so it must go to the foreground; detached, the
            // notification stays when the service stops.
            startForeground(NOTIFICATION_ID, builder.build());
            stopForeground(STOP_FOREGROUND_DETACH);
        }
        // Before O this is the only post; on O and later it re-posts the same ID that
        // startForeground showed.
        notificationManager.notify(NOTIFICATION_ID, builder.build());

        Log.i(TAG, "Notifications sent.");

    }
}
