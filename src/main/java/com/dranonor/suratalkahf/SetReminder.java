package com.dranonor.suratalkahf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TimePicker;
import android.widget.Toast;

import java.text.DateFormat;
import java.util.Calendar;

public class SetReminder extends Activity {

    TimePicker timePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_reminder);
        timePicker = findViewById(R.id.timePicker);
        findViewById(R.id.btSet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setReminder();
            }
        });
    }

    /** A weekly alarm from the next Friday at the chosen time that is still to come. */
    void setReminder() {
        Calendar now = Calendar.getInstance();
        Calendar at = (Calendar) now.clone();
        at.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
        at.set(Calendar.MINUTE, timePicker.getCurrentMinute());
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        at.add(Calendar.DAY_OF_YEAR, (Calendar.FRIDAY - at.get(Calendar.DAY_OF_WEEK) + 7) % 7);
        if (!at.after(now)) {
            at.add(Calendar.DAY_OF_YEAR, 7);
        }

        Intent intent = new Intent(this, AlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, at.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY * 7, pendingIntent);

        Toast.makeText(this, "Reminder set for " + DateFormat.getDateTimeInstance(
                DateFormat.FULL, DateFormat.SHORT).format(at.getTime()), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBackPressed() {
        // MainActivity finished itself when it opened this screen.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
