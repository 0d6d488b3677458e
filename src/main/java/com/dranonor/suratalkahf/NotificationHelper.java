/*
 * Wraps a context to own the app's alarm notification channel and build notifications for it.
 * Constructing it on Android O or later registers the channel, and getManager caches the
 * NotificationManager. getChannel1Notification returns a builder whose tap opens SplashScreen.
 */
package com.dranonor.suratalkahf;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

public class NotificationHelper extends ContextWrapper {

    /**
     * Channel ID also used by AlarmService, so its notifications go to this channel.
     */
    public static final String channel_ID = "chan_1";
    public static final String channel_name = "channel 1";
    private NotificationManager nManager;

    Uri alarmSound = RingtoneManager
            .getDefaultUri(RingtoneManager.TYPE_ALARM);


    public NotificationHelper(Context base) {
        super(base);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createchannels();
        }
    }

    /**
     * Registering an existing ID again is allowed, so each construction can call this, but later
     * calls do not change the lights or vibration of a channel that already exists.
     */
    public void createchannels() {

        NotificationChannel chan1 = new NotificationChannel(channel_ID,
                channel_name, NotificationManager.IMPORTANCE_HIGH);
        chan1.enableLights(true);
        chan1.enableVibration(true);
        chan1.setLightColor(getColor(R.color.browser_actions_bg_grey));
        chan1.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

        getManager().createNotificationChannel(chan1);
    }

    /**
     * Created on first use and reused afterwards.
     */
    public NotificationManager getManager() {
        if (nManager == null) {
            nManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return nManager;
    }

    public NotificationCompat.Builder getChannel1Notification(String title, String details, CharSequence expandale_details) {
        Intent intentchan1 = new Intent(this, SplashScreen.class);
        PendingIntent pendingIntent1;
        // A fixed request code of 500 with FLAG_UPDATE_CURRENT makes each call reuse the same
        // PendingIntent.
        pendingIntent1 = PendingIntent.getActivity(this, 500, intentchan1, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder nc1;
        // setSound and PRIORITY_MAX apply before Android O, and from O the channel's importance
        // and sound govern; the expanded style shows the long text, which also serves as the
        // summary.
        nc1 = new NotificationCompat.Builder(this, channel_ID)
                .setSmallIcon(R.drawable.icon_app0)
                .setContentTitle(title)
                .setContentText(details)
                .setSound(alarmSound)
                .setPriority(Notification.PRIORITY_MAX)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(expandale_details)
                        .setBigContentTitle(title)
                        .setSummaryText(expandale_details));

        nc1.setContentIntent(pendingIntent1);

        return nc1;
    }
}
