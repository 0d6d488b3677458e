// Stand-in for Google Mobile Ads' InterstitialAd: no network; loadAd makes it loaded at once and
// tells the listener on the main looper (the app sets its listener after loadAd), and show() tells
// the listener that the ad was closed.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        // No ad is fetched, so the unit is not used.
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        loaded = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        // An interstitial is shown once; another needs another loadAd.
        loaded = false;
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
