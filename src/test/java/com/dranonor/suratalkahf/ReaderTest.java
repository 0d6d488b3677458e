package com.dranonor.suratalkahf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

    /** Opens the reader with the menu's button. */
    private static Start open(int button) {
        return (Start) Launcher.start(Launcher.click(Launcher.menu(), button));
    }

    /** Checks that the reader shows the page's image, has toasted its number and saved its position. */
    private static void assertPage(Start reader, int page, int image) {
        ShadowLooper.idleMainLooper();
        ViewPager pager = reader.findViewById(R.id.pager);
        assertEquals(28 - page, pager.getCurrentItem());
        ImageView shown = reader.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + pager.getCurrentItem())
                .getView().findViewById(R.id.iv);
        assertEquals(image, shadowOf(shown.getDrawable()).getCreatedFromResId());
        assertEquals("Page " + page + " / 28", ShadowToast.getTextOfLatestToast());
        assertEquals(String.valueOf(28 - page), RuntimeEnvironment.getApplication()
                .getSharedPreferences("suratalkahf_prefs", Context.MODE_PRIVATE).getString("resume", null));
    }

    @Test
    public void startOpensPageOne() {
        assertPage(open(R.id.btStart), 1, R.drawable.pg1);
    }

    @Test
    public void swipingShowsTheNextPage() {
        Start reader = open(R.id.btStart);
        ViewPager pager = reader.findViewById(R.id.pager);
        pager.setCurrentItem(pager.getCurrentItem() - 1);
        assertPage(reader, 2, R.drawable.pg2);
    }

    @Test
    public void recreatedReaderKeepsEachPageImage() {
        ActivityController<Start> controller = Robolectric.buildActivity(Start.class).setup();
        ((ViewPager) controller.get().findViewById(R.id.pager)).setCurrentItem(26);
        assertPage(controller.recreate().get(), 2, R.drawable.pg2);
    }

    @Test
    public void resumeReopensTheSavedPage() {
        ((ViewPager) open(R.id.btStart).findViewById(R.id.pager)).setCurrentItem(24);
        assertPage(open(R.id.btResume), 4, R.drawable.pg4);
    }

    @Test
    public void resumeWithNothingSavedOpensPageOne() {
        Start reader = open(R.id.btResume);
        assertEquals(27, ((ViewPager) reader.findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void optionsMenuInflates() {
        assertTrue(open(R.id.btStart).onCreateOptionsMenu(new RoboMenu()));
    }
}
