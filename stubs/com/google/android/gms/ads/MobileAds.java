// Stand-in for Google Mobile Ads' MobileAds: there is no ad service to start, so initialize
// reports completion at once.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus());
    }

    public static void setAppMuted(boolean muted) {
        // The stand-in's ads play no sound.
    }
}
