// Stand-in for Google Mobile Ads' banner AdView: no network and no ad, a plain placeholder that
// shows, a solid strip of the AdSize's height with the word "Ad".
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(255, 213, 79));
        setTextColor(Color.BLACK);
    }

    public void setAdSize(AdSize adSize) {
        float density = getResources().getDisplayMetrics().density;
        setWidth((int) (adSize.getWidth() * density));
        setHeight((int) (adSize.getHeight() * density));
    }

    public void setAdUnitId(String adUnitId) {
        // No ad is fetched, so the unit is not used.
    }

    public void loadAd(AdRequest adRequest) {
        setText("Ad");
    }
}
