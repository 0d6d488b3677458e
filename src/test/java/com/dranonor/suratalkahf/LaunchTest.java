package com.dranonor.suratalkahf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherOpensTheMenuWithBannerAndRemoveAds() {
        Activity menu = Launcher.launch();

        assertTrue(menu instanceof MainActivity);
        for (int id : new int[] {R.id.btStart, R.id.btResume, R.id.btAudio, R.id.btQuran, R.id.btAlarm,
                R.id.btShare, R.id.btApps, R.id.btnUpgrade}) {
            assertEquals(View.VISIBLE, menu.findViewById(id).getVisibility());
        }
        FrameLayout ads = menu.findViewById(R.id.adViewContainer);
        assertEquals(1, ads.getChildCount());
        assertTrue(ads.getChildAt(0) instanceof AdView);
    }

    @Test
    public void activityIsVisibleOnlyWhileResumed() {
        ActivityController<MainActivity> menu = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(CustomApp.isActivityVisible());

        menu.pause();
        assertFalse(CustomApp.isActivityVisible());
    }
}
