/*
 * Loads, shows and reloads one AdMob interstitial ad, and runs a countdown that marks, through a
 * public flag, whether the interstitial delay is still running. A successful load stores the ad. A
 * failed load, a dismissal or a failed show clears it, and only dismissal starts the next load by
 * itself. Each display call also starts a load, so a new ad is requested whether or not one was
 * shown.
 */
package com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.utils.ads

import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.R
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialAds(private val context: Context) {
    /**
     * Holds the ready ad or null; while null, display shows nothing until a load succeeds.
     */
    private var interstitialAds: InterstitialAd? = null
    /**
     * Set true when a countdown starts and set false only in onFinish.
     */
    var interstitialTimerIsInProgress = false
    /**
     * Remaining milliseconds as of the latest 50 ms tick.
     */
    private var interstitialTimerMilliseconds = 0L
    private var interstitialCountDownTimer :CountDownTimer?=null

    fun loadInterstitialAd() {

        InterstitialAd.load(context, context.getString(R.string.admob_interstitial_ads_id), buildAdRequest(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                interstitialAds = interstitialAd
                interstitialAd.fullScreenContentCallback = object: FullScreenContentCallback(){
                    override fun onAdDismissedFullScreenContent() {
                        // Clears before loading so the next display uses a fresh ad.
                        interstitialAds = null
                        loadInterstitialAd()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        // No reload here; the ad stays null until a later display or timer start
                        // calls load.
                        interstitialAds = null

                    }

                    override fun onAdShowedFullScreenContent() {
                    }
                }

            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                interstitialAds = null
            }
        })

    }

    /**
     * Shows only with a non-null activity and a loaded ad, then always requests a load, even when
     * one may still be pending.
     */
    fun displayInterstitialAd(activity: Activity?) {
        if (activity !=null)
            if ((interstitialAds !=null)){
                interstitialAds!!.show(activity)
            }

    loadInterstitialAd()

    }

    fun startInterstitialAdTimer(){
        if (interstitialAds == null) {
            loadInterstitialAd()
        }
        // Starts the 3000 ms countdown whether or not an ad is loaded yet.
        resumeInterstitialAdTimer(INTERSTITIAL_LENGTH_MILLISECONDS)
    }

    private fun createInterstitialAdTimer(milliseconds: Long){
        // Cancels any earlier countdown so only one timer writes the shared fields.
        if (interstitialCountDownTimer != null) {
            interstitialCountDownTimer!!.cancel()
        }

        // Tracks the remaining time every 50 ms
        interstitialCountDownTimer = object: CountDownTimer(milliseconds, 50) {
            override fun onTick(millisUntilFinished: Long) {
                interstitialTimerMilliseconds = millisUntilFinished
            }
            override fun onFinish() {
                interstitialTimerIsInProgress = false
            }
        }
    }

    fun resumeInterstitialAdTimer(milliseconds: Long){
        // Flag and remaining time are set before starting; for example, 3000 counts down in 50 ms
        // ticks until onFinish clears the flag.
        interstitialTimerIsInProgress = true
        interstitialTimerMilliseconds = milliseconds
        createInterstitialAdTimer(milliseconds)
        if (interstitialCountDownTimer != null) {
            interstitialCountDownTimer!!.start()
        }
    }


    companion object{
        const val INTERSTITIAL_LENGTH_MILLISECONDS = 3000L

        fun buildAdRequest(): AdRequest{
            return AdRequest.Builder().build()

        }



    }


}
