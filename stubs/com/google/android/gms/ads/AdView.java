// Stand-in for the ad SDK's banner AdView (the real SDK is not rebuilt here): once loadAd's
// request has "loaded" on the main thread, the view shows a plain grey bar in the ad's place.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Requests no ad from the network, unlike the SDK's AdView.
     */
    public void loadAd(AdRequest request) {
        post(new Runnable() {
            @Override
            public void run() {
                setBackgroundColor(Color.LTGRAY);
            }
        });
    }
}
