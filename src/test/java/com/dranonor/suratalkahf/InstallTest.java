package com.dranonor.suratalkahf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstallTest {

    private static final String AUDIO = "com.dranonor.suratalkahfaudio";
    private static final String QURAN = "com.dranonor.qurankareem";

    /** Clicks the menu's button and returns what it started; the menu finishes itself. */
    private static Intent click(int button) {
        Activity menu = Launcher.menu();
        Intent started = Launcher.click(menu, button);
        assertTrue(menu.isFinishing());
        return started;
    }

    private static void assertInstallScreen(int button, Class<? extends AppInstall> screen, String app) {
        Intent intent = click(button);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Activity install = Launcher.start(intent);

        install.findViewById(R.id.btInstall).performClick();
        Intent store = shadowOf(install).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + app, store.getDataString());

        install.onBackPressed();
        assertTrue(install.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(install).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void absentAppsOpenTheirInstallScreens() {
        assertInstallScreen(R.id.btAudio, AudioInstall.class, AUDIO);
        assertInstallScreen(R.id.btQuran, QuranInstall.class, QURAN);
    }

    @Test
    public void installedAppsAreStarted() {
        for (String app : new String[] {AUDIO, QURAN}) {
            ResolveInfo launcher = new ResolveInfo();
            launcher.activityInfo = new ActivityInfo();
            launcher.activityInfo.packageName = app;
            launcher.activityInfo.name = app + ".MainActivity";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app), launcher);
        }

        assertEquals(AUDIO, click(R.id.btAudio).getComponent().getPackageName());
        assertEquals(QURAN, click(R.id.btQuran).getComponent().getPackageName());
    }
}
