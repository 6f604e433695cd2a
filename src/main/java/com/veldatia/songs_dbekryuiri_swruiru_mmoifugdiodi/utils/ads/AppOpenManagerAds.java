/*
 * Follows every activity of the application through lifecycle callbacks. Each time one starts, it
 * shows the loaded app-open ad if there is one and none is already on screen. One ad is loaded at
 * construction, and a shown ad is dropped on dismissal and the next one requested then, so at most
 * one ad is held at a time.
 */
package com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.utils.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.R;

/**
 * Shows an app-open ad when a screen of the app comes to the front, and loads the next one once it
 * is dismissed.
 */
public class AppOpenManagerAds implements Application.ActivityLifecycleCallbacks {
    private final Application application;
    private AppOpenAd appOpenAd;
    private boolean isShowingAd;

    public AppOpenManagerAds(Application application) {
        this.application = application;
        // Registration happens here, before any screen starts, so the first screen's start is
        // already seen.
        application.registerActivityLifecycleCallbacks(this);
        loadAd();
    }

    private void loadAd() {
        AppOpenAd.load(application, application.getString(R.string.admob_app_open_ads_id), new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load leaves no ad. loadAd runs again only after a dismissal, so
                        // later starts show nothing until then.
                        appOpenAd = null;
                    }
                });
    }

    private void showAdIfAvailable(Activity activity) {
        // When an ad closes and the screen behind it starts again, appOpenAd is already null, so
        // the same ad is not shown twice.
        if (isShowingAd || appOpenAd == null) return;
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                isShowingAd = true;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Each AppOpenAd is shown once, so the used one is dropped before the next load.
                appOpenAd = null;
                isShowingAd = false;
                loadAd();
            }
        });
        appOpenAd.show(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Runs for every start, including moves between the app's own screens.
        showAdIfAvailable(activity);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
