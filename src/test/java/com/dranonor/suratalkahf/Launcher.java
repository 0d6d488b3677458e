package com.dranonor.suratalkahf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Starts the app as Android does, and the activities that it starts. */
final class Launcher {

    private Launcher() {
    }

    /**
     * The manifest's launcher activity, found through the package manager, then each activity that
     * the one before started as it finished: the screen that the user ends on.
     */
    static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = start(intent);
        while (activity.isFinishing()) {
            activity = next(activity);
        }
        return activity;
    }

    static MainActivity menu() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Clicks the activity's view and returns the intent of the activity that the click started. */
    static Intent click(Activity activity, int view) {
        activity.findViewById(view).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The activity that the given one started last, created, started and resumed. */
    static Activity next(Activity activity) {
        return start(shadowOf(activity).getNextStartedActivity());
    }

    /** Creates, starts and resumes the activity that the intent names. */
    static Activity start(Intent intent) {
        try {
            Class<? extends Activity> activityClass =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(activityClass, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
