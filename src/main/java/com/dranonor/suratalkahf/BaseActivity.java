/*
 * Base activity that loads one interstitial ad on creation and keeps an ad-free flag in the app's
 * private shared preferences. A back press shows the interstitial only when the flag is false and
 * an ad has loaded. The superclass handler is not called, so back alone does not finish the
 * activity.
 */
package com.dranonor.suratalkahf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class BaseActivity extends Activity {

    InterstitialAd interstitial;
    private SharedPreferences mSharedPreferences;

    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same file name as the preferences MainActivity writes, so both classes share one store.
        mSharedPreferences = getSharedPreferences(getString(R.string.app_sharedpref), MODE_PRIVATE);
        // Prepare the Interstitial Ad

        interstitial = new InterstitialAd(BaseActivity.this);
        // Insert the Ad Unit ID
        interstitial.setAdUnitId(getResources().getString(R.string.admob_id));

        AdRequest adRequest = new AdRequest.Builder().build();

        // Load ad a ad request
        interstitial.loadAd(adRequest);

        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed() {
            }
        });


    }


    public void setAdFree(boolean adFree) {
        // commit writes to disk before returning, and isAdFree reads the same key.
        mSharedPreferences.edit()
                .putBoolean(getResources().getString(R.string.pref_remove_ads_key), adFree)
                .commit();
    }

    public boolean isAdFree() {
        // Defaults to false, so ads show until a purchase sets the flag.
        return mSharedPreferences.getBoolean(
                getResources().getString(R.string.pref_remove_ads_key), false);
    }


    @Override
    public void onBackPressed() {
        if (!isAdFree()) {
            if (interstitial.isLoaded()) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        interstitial.show();
                    }
                });
            }
        }
    }
}
