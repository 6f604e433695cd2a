/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here: no network, nothing displayed.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

/**
 * The banner: takes its ad unit and the room of its size, and logs each load.
 */
public class AdView extends View {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize(Math.round(adSize.getWidth() * density), widthMeasureSpec),
                resolveSize(Math.round(adSize.getHeight() * density), heightMeasureSpec));
    }

    /**
     * Only logs here; the SDK's AdView requests an ad over the network and draws it.
     */
    public void loadAd(AdRequest request) {
        Log.i("Ads", "AdView loaded: " + adUnitId + " " + adSize.getWidth() + "x" + adSize.getHeight());
    }
}
