// Stand-in for Google Mobile Ads' AdListener (not served by any registry here): the callbacks
// that the app overrides.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
