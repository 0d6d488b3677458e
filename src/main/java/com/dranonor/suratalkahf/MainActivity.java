/*
 * Main menu screen: each button opens another screen of the app, launches a companion app or falls
 * back to its install screen, opens a store page, or shares a link. It also sells an ad-removal
 * item through the Play Billing client. Purchase results and owned purchases set the ad-free flag
 * inherited from BaseActivity, the purchase is then consumed, and queryPrefPurchases redraws the
 * banner and upgrade button from that flag. Back presses run BaseActivity's interstitial logic and
 * then open an exit dialog whose buttons share this activity's click handler.
 */
package com.dranonor.suratalkahf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener, PurchasesUpdatedListener {
    /**
     * Product ID compared with every returned purchase and passed to the billing flow; only
     * purchases with this exact ID change the ad-free state.
     */
    static final String ITEM_SKU_ADREMOVAL = "suratmulk.ad_removal";
    private static final String TAG = "InAppBilling";

    private AdView adView;

    /**
     * btnYes, btnNo and btnRate live in the exit dialog and are bound each time showExitDialog
     * runs.
     */
    Button btnYes, btnNo, btnShare, btnStart, btnRate, btnApps, btnAudio, btnAlarm, btnQuran, btnFazilat,
            btnContact, btnVideo, btnUrdu, btnResume, btnUpgrade;
    AlertDialog alert;
    AlertDialog.Builder dialog;
    AlertDialog searchHistoryAlert;
    private String mAdRemovalPrice;

    SharedPreferences prefs;
    SharedPreferences.Editor edit;
    InterstitialAd mInterstitialAd;

    private BillingClient mBillingClient;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this runs ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View layout = getLayoutInflater().inflate(R.layout.activity_main, null);
        layout.setKeepScreenOn(true);
        setContentView(layout);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        MobileAds.setAppMuted(true);

        // A second interstitial, separate from the one BaseActivity loads; its close handler opens
        // a video.
        loadInterstitialAd();

        btnResume = findViewById(R.id.btResume);
        btnResume.setOnClickListener(this);

        btnStart = findViewById(R.id.btStart);
        btnStart.setOnClickListener(this);

        btnShare = findViewById(R.id.btShare);
        btnShare.setOnClickListener(this);

        btnApps = findViewById(R.id.btApps);
        btnApps.setOnClickListener(this);

        btnAudio = findViewById(R.id.btAudio);
        btnAudio.setOnClickListener(this);

        btnAlarm = findViewById(R.id.btAlarm);
        btnAlarm.setOnClickListener(this);


        btnQuran = findViewById(R.id.btQuran);
        btnQuran.setOnClickListener(this);

        btnUpgrade = findViewById(R.id.btnUpgrade);
        btnUpgrade.setOnClickListener(this);
        // Registering this activity as the listener routes every purchase result to
        // onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(this).setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int billingResponseCode) {
                if (billingResponseCode == BillingClient.BillingResponse.OK) {
                    // The billing client is ready. You can query purchases here.
                    queryPurchases();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Try to restart the connection by calling the startConnection() method.
                mBillingClient.startConnection(this);
            }
        });
        // Also runs straight away, before the setup callback; the null checks in queryPurchases
        // decide whether the screen is drawn from the stored flag.
        queryPurchases();

    }

    /**
     * Draws the screen from the stored flag alone: when not ad-free it adds a banner and shows the
     * upgrade button, and when ad-free it hides the button and removes every view from the banner
     * container. showBannerAds adds a new view on each call, and the ad-free branch clears them
     * all.
     */
    public void queryPrefPurchases() {
        if (!isAdFree()) {
            showBannerAds();
            btnUpgrade.setEnabled(true);
            btnUpgrade.setVisibility(View.VISIBLE);

        } else {
            btnUpgrade.setEnabled(false);
            btnUpgrade.setVisibility(View.GONE);
            ((FrameLayout) findViewById(R.id.adViewContainer)).removeAllViews();
        }
    }

    /**
     * Builds the interstitial and starts loading it. When it is closed, the listener opens a fixed
     * video in the YouTube app if that app has a launch intent, and otherwise hands the link to
     * any app that can view it.
     */
    private void loadInterstitialAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.admob_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
               super.onAdClosed();
                PackageManager pm = getPackageManager();
                // getLaunchIntentForPackage returns null when the package is not installed or has
                // no launcher entry, so this serves as the install check.
                Intent appStartIntent = pm.getLaunchIntentForPackage("com.google.android.youtube");
                if (null != appStartIntent) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://www.youtube.com/watch?v=kXvglck57F4"));
                    intent.setPackage("com.google.android.youtube");
                    startActivity(intent);
                } else {
                    Uri uri = Uri.parse("https://www.youtube.com/watch?v=kXvglck57F4");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            }

        });
    }

    /**
     * Creates a new adaptive banner sized by getAdSize, adds it to the container and starts
     * loading it.
     */
    public void showBannerAds() {
        FrameLayout adViewContainer = findViewById(R.id.adViewContainer);
        AdView adView = new AdView(this);
        adView.setAdSize(getAdSize());
        adView.setAdUnitId(getString(R.string.admob_banner_ad_id));
        adViewContainer.addView(adView);
        // Start loading the ad in the background.
        AdRequest adRequest2 = new AdRequest.Builder().build();
        adView.loadAd(adRequest2);
    }


    /**
     * Converts the display width from pixels to dp, the unit the adaptive banner API takes; for
     * example, 1080 px at density 2.625 gives 411.43, which the cast truncates to 411 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, (int) (adWidthPixels / density));
    }


    /**
     * Reads owned in-app purchases from the billing client. A null result returns with no screen
     * change, and a null list draws the screen from the stored flag. Each purchase with the
     * ad-removal ID goes through updatePurchase, and an empty list changes nothing on screen.
     */
    private void queryPurchases() {
        Purchase.PurchasesResult result = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
        if (result == null) {
            return;
        }
        List<Purchase> purchasesList = result.getPurchasesList();
        if (purchasesList == null) {
            queryPrefPurchases();
            return;
        }
        if (!purchasesList.isEmpty()) {
            for (Purchase purchase : purchasesList) {
                if (purchase.getSku().equals(ITEM_SKU_ADREMOVAL)) {
                    updatePurchase(purchase);
                }
            }
        }
    }
    @Override
    public void onClick(View v) {
        Intent intent;
        Uri uri;
        // One handler serves both the menu buttons and the exit dialog's buttons, told apart by
        // view ID.
        switch (v.getId()) {
            case R.id.btStart:

                // Start and Resume open the same Start screen and differ only in the activityname
                // value, Start or Resume, stored first; apply updates the in-memory copy at once,
                // so the next screen can read it.
                prefs = getSharedPreferences(getString(R.string.app_sharedpref), MODE_PRIVATE);
                edit = prefs.edit();
                edit.putString("activityname", "Start");
                edit.apply();

                intent = new Intent(MainActivity.this, Start.class);
                startActivity(intent);

                break;

            case R.id.btResume:

                prefs = getSharedPreferences(getString(R.string.app_sharedpref), MODE_PRIVATE);
                edit = prefs.edit();
                edit.putString("activityname", "Resume");
                edit.apply();

                intent = new Intent(MainActivity.this, Start.class);
                startActivity(intent);

                break;

            case R.id.btAlarm:

                // Opens the reminder screen and finishes this one, so back from there does not
                // return here.
                intent = new Intent(MainActivity.this, SetReminder.class);
                startActivity(intent);
                finish();
                break;

            case R.id.btApps:

                uri = Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper");
                intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                break;

            case R.id.btAudio:

                PackageManager pm = getPackageManager();
                // The companion audio app's package name comes from a string resource: the button
                // launches it when installed and otherwise opens AudioInstall, and this screen
                // finishes in both cases.
                Intent appStartIntent = pm.getLaunchIntentForPackage(getString(R.string.appAudio));
                Intent appInstallIntent = new Intent(MainActivity.this, AudioInstall.class);

                if (null != appStartIntent) {
                    appStartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(appStartIntent);
                } else {
                    startActivity(appInstallIntent);
                }
                finish();
                break;


            case R.id.btQuran:
                PackageManager pm2 = getPackageManager();
                // Same pattern for the Quran app, with a fixed package name and QuranInstall as
                // the fallback.
                Intent appStartIntent2 = pm2.getLaunchIntentForPackage("com.dranonor.qurankareem");
                Intent appInstallIntent2 = new Intent(MainActivity.this, QuranInstall.class);

                if (null != appStartIntent2) {
                    startActivity(appStartIntent2);
                } else {
                    startActivity(appInstallIntent2);
                }
                finish();
                break;

            case R.id.btShare:

                Intent shareIntent1 = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent1.setType("text/plain");
                shareIntent1.putExtra(android.content.Intent.EXTRA_SUBJECT, "Surah Al-Kahf");
                String shareBody = "*Surah Al-Kahf*" + " " + "\nPlease download by clicking this link:\n" + " " + "https://play.google.com/store/apps/details?id=com.dranonor.suratalkahf";
                shareIntent1.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                // createChooser makes the picker appear every time, even when a default share app
                // is set.
                startActivity(Intent.createChooser(shareIntent1, "Share via"));
                break;

            case R.id.btnYes:
                // Exit dialog Yes: sends the task to the background and finishes this activity.
                moveTaskToBack(true);
                finish();
                break;

            case R.id.btnNo:
                alert.cancel();
                break;


            case R.id.btnUpgrade:
                // The result of this flow arrives in onPurchasesUpdated, not here.
                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                        .setSku(ITEM_SKU_ADREMOVAL)
                        .setType(BillingClient.SkuType.INAPP) // SkuType.SUB for subscription
                        .build();
                mBillingClient.launchBillingFlow(MainActivity.this, flowParams);
                break;

            case R.id.btnRate:

                uri = Uri.parse("https://play.google.com/store/apps/details?id=com.dranonor.suratalkahf");
                intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                break;

        }
    }

    /**
     * Inflates a new dialog on each call and rebinds btnYes, btnNo and btnRate to this activity,
     * so alert always holds the dialog the No button should cancel.
     */
    public void showExitDialog() {

        alert = new AlertDialog.Builder(MainActivity.this).create();
        View dialogLayout = getLayoutInflater().inflate(R.layout.custom_dialog, null);
        alert.setView(dialogLayout);
        alert.setCancelable(true);

        this.btnYes = dialogLayout.findViewById(R.id.btnYes);
        this.btnYes.setOnClickListener(this);

        this.btnNo = dialogLayout.findViewById(R.id.btnNo);
        this.btnNo.setOnClickListener(this);

        this.btnRate = dialogLayout.findViewById(R.id.btnRate);
        this.btnRate.setOnClickListener(this);

        alert.show();

    }

    /**
     * BaseActivity's handler first shows its interstitial when allowed, and the exit dialog then
     * opens in every case; back never finishes this activity directly.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        showExitDialog();

    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e("rendel", "in start");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e("rendel", "in stop");
    }

    /**
     * Handles billing flow results. OK with a list stores and consumes each ad-removal purchase
     * and shows the success toast even if no item matched, while OK with a null list falls to the
     * last branch and shows the error toast. Already owned sets the flag and redraws the screen
     * without consuming anything.
     */
    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        if (responseCode == BillingClient.BillingResponse.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getSku().equals(ITEM_SKU_ADREMOVAL)) {
                    updatePurchase(purchase);
                }
            }
            Toast.makeText(this, "In-App purchase completed successfully.", Toast.LENGTH_LONG).show();
            Log.d(TAG, "Purchase successful" + responseCode);
        } else if (responseCode == BillingClient.BillingResponse.USER_CANCELED) {
            Toast.makeText(this, "User cancelled the In-App purchase.", Toast.LENGTH_LONG).show();
            Log.d(TAG, "User canceled" + responseCode);
        } else if (responseCode == BillingClient.BillingResponse.ITEM_ALREADY_OWNED) {
            setAdFree(true);
            queryPrefPurchases();
            Toast.makeText(this, "You are already a Pro user.", Toast.LENGTH_LONG).show();
            Log.d(TAG, "Already purchased" + responseCode);
        } else {
            Toast.makeText(this, "Error. Please try again.", Toast.LENGTH_LONG).show();
            Log.d(TAG, "Other error" + responseCode);
        }
    }



    /**
     * The flag is set before consuming, and the screen is redrawn only in the consume callback,
     * which may reset it.
     */
    private void updatePurchase(Purchase purchase) {
        // Store the ad-free state for the new purchase
        setAdFree(true);
        consumedUsage(purchase);
    }

    /**
     * Consumes the purchase asynchronously; a failed consume sets the flag back to false, and in
     * either case queryPrefPurchases redraws the screen. Once consumed, the purchase is no longer
     * reported as owned, so from then on the stored flag alone keeps the ad-free state.
     */
    private void consumedUsage(Purchase purchase) {
        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(int responseCode, String outToken) {
                if (responseCode != BillingClient.BillingResponse.OK) {
                    // Consume failed: revoke the ad-free state
                    setAdFree(false);
                }
                queryPrefPurchases();
            }
        };
        mBillingClient.consumeAsync(purchase.getPurchaseToken(), listener);
    }

}
