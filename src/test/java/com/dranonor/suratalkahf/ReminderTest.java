package com.dranonor.suratalkahf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.widget.TimePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /** Sets a reminder for 20:30 from the menu, leaves the app, and returns the alarm's PendingIntent. */
    private PendingIntent setReminder() {
        ActivityController<MainActivity> menu = Robolectric.buildActivity(MainActivity.class).setup();
        menu.get().findViewById(R.id.btAlarm).performClick();
        assertTrue(menu.get().isFinishing());
        menu.pause();
        ActivityController<SetReminder> controller = Robolectric.buildActivity(SetReminder.class,
                shadowOf(menu.get()).getNextStartedActivity()).setup();
        Activity reminder = controller.get();
        TimePicker picker = reminder.findViewById(R.id.timePicker);
        picker.setCurrentHour(20);
        picker.setCurrentMinute(30);
        Calendar now = Calendar.getInstance();
        reminder.findViewById(R.id.btSet).performClick();

        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(Calendar.FRIDAY, at.get(Calendar.DAY_OF_WEEK));
        assertEquals(20, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        assertTrue(at.after(now));
        assertTrue(at.getTimeInMillis() - now.getTimeInMillis() <= AlarmManager.INTERVAL_DAY * 7);
        assertEquals(AlarmManager.INTERVAL_DAY * 7, alarm.getIntervalMs());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Reminder set for "));

        reminder.onBackPressed();
        assertEquals(MainActivity.class.getName(),
                shadowOf(reminder).getNextStartedActivity().getComponent().getClassName());
        controller.pause();
        return alarm.operation;
    }

    /** Fires the alarm and returns the notification that it posted. */
    private Notification fire(PendingIntent alarm) throws Exception {
        Intent broadcast = shadowOf(alarm).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), broadcast.getComponent().getClassName());
        alarm.send();
        ShadowLooper.idleMainLooper();
        Notification notification = shadowOf(notifications()).getNotification(1);
        assertEquals("Surah Al-Kahf Alert", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(NotificationHelper.channel_ID, notification.getChannelId());
        assertEquals(SplashScreen.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        return notification;
    }

    @Test
    public void alarmOutsideTheAppNotifiesStartsTheServiceAndVibrates() throws Exception {
        fire(setReminder());

        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AlarmService.class.getName(), service.getComponent().getClassName());
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
    }

    @Test
    public void alarmInsideTheAppOnlyNotifies() throws Exception {
        PendingIntent alarm = setReminder();
        Robolectric.buildActivity(MainActivity.class).setup();
        fire(alarm);

        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertFalse(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
    }

    @Test
    public void alarmServiceGoesToTheForegroundAndItsNotificationOpensTheMenu() {
        AlarmService service = Robolectric.buildService(AlarmService.class).create().get();
        service.onHandleIntent(new Intent());
        assertEquals(NotificationHelper.channel_ID, shadowOf(service).getLastForegroundNotification().getChannelId());
        // Detached from the service, the notification stays when the service stops.
        assertFalse(shadowOf(service).isLastForegroundNotificationAttached());

        Notification notification = shadowOf(notifications()).getNotification(1);
        assertEquals("Surah Al-Kahf Alert", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
