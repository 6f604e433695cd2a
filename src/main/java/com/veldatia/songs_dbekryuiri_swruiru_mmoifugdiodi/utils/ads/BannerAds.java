/*
 * Places a freshly created standard banner, using the ad unit id from resources, into a screen's
 * container and requests an ad for it.
 */
package com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.utils.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.R;

public class BannerAds {
    private final Context context;

    public BannerAds(Context context) {
        this.context = context;
    }

    /**
     * Puts a banner ad view into the container and loads an ad into it.
     */
    public void loadBanner(FrameLayout container) {
        AdView adView = new AdView(context);
        adView.setAdUnitId(context.getString(R.string.admob_banner_ads_id));
        adView.setAdSize(AdSize.BANNER);
        // Clearing first means repeated calls replace the banner instead of stacking several.
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
