package com.dranonor.suratalkahf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.dranonor.suratalkahf.Launcher.click;
import static com.dranonor.suratalkahf.Launcher.menu;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.AdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.dranonor.suratalkahf";

    private final Context app = RuntimeEnvironment.getApplication();

    private static void assertAdFree(MainActivity menu, boolean adFree) {
        assertEquals(adFree, menu.isAdFree());
        assertEquals(adFree ? View.GONE : View.VISIBLE, menu.findViewById(R.id.btnUpgrade).getVisibility());
        assertEquals(adFree ? 0 : 1, ((FrameLayout) menu.findViewById(R.id.adViewContainer)).getChildCount());
    }

    @Test
    public void shareSendsTheStoreLink() {
        Intent chooser = click(menu(), R.id.btShare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(STORE_PAGE));
    }

    @Test
    public void moreAppsOpensTheDeveloperPage() {
        Intent view = click(menu(), R.id.btApps);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString().startsWith("https://play.google.com/store/apps/developer?id="));
    }

    @Test
    public void unpaidPurchaseEndsInAnErrorAndKeepsTheAds() {
        MainActivity menu = menu();
        click(menu, R.id.btnUpgrade);
        assertEquals("Error. Please try again.", ShadowToast.getTextOfLatestToast());
        assertAdFree(menu, false);
    }

    @Test
    public void purchaseMakesTheAppAdFree() {
        BillingClient.completeNextFlowForTesting(app, MainActivity.ITEM_SKU_ADREMOVAL);
        MainActivity menu = menu();
        click(menu, R.id.btnUpgrade);
        assertEquals("In-App purchase completed successfully.", ShadowToast.getTextOfLatestToast());
        // The purchase was consumed: a failed consumption revokes the ad-free state.
        assertAdFree(menu, true);
        assertAdFree(menu(), true);
    }

    @Test
    public void ownedPurchaseMakesTheAppAdFree() {
        MainActivity menu = menu();
        BillingClient.ownForTesting(app, MainActivity.ITEM_SKU_ADREMOVAL);
        click(menu, R.id.btnUpgrade);
        assertEquals("You are already a Pro user.", ShadowToast.getTextOfLatestToast());
        assertAdFree(menu, true);
    }

    @Test
    public void purchaseOwnedAtStartIsRestored() {
        BillingClient.ownForTesting(app, MainActivity.ITEM_SKU_ADREMOVAL);
        assertAdFree(menu(), true);
    }

    @Test
    public void backShowsTheInterstitialThenTheExitDialog() {
        MainActivity menu = menu();
        final boolean[] shown = {false};
        menu.interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                shown[0] = true;
            }
        });

        menu.onBackPressed();
        assertTrue(shown[0]);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnNo).performClick();
        assertFalse(dialog.isShowing());

        menu.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnRate).performClick();
        assertEquals(STORE_PAGE, shadowOf(menu).getNextStartedActivity().getDataString());
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnYes).performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void adFreeBackShowsNoInterstitial() {
        MainActivity menu = menu();
        menu.setAdFree(true);
        menu.interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                throw new AssertionError("interstitial shown");
            }
        });

        menu.onBackPressed();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
