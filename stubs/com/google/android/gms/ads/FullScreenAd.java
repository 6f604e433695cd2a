/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here: no network, nothing displayed.
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * What the stand-in's interstitial and app-open ads share: a load answers on the main thread with an
 * ad; show logs the ad unit and reports shown, then dismissed.
 */
public abstract class FullScreenAd {
    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    protected static <AdT extends FullScreenAd> void answer(AdLoadCallback<AdT> callback, AdT ad) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(ad));
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    /**
     * Shown and dismissed are called back to back here; the SDK calls dismissed only when the user
     * closes the ad.
     */
    public void show(Activity activity) {
        Log.i("Ads", getClass().getSimpleName() + " shown: " + adUnitId);
        if (fullScreenContentCallback == null) return;
        fullScreenContentCallback.onAdShowedFullScreenContent();
        fullScreenContentCallback.onAdDismissedFullScreenContent();
    }
}
