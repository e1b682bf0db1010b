/*
 * Loads one interstitial ad for the admob_interstitial unit and shows it later behind a short
 * loading dialog. loadAd keeps the ad in a field when loading succeeds and clears the field on
 * failure. showAd registers logging callbacks and, if an ad is held, shows a progress dialog and
 * posts an InterstitialShowTask that runs 1300 ms later. Once the ad shows, the field is cleared
 * and Main's showAds flag is turned off, so showAd does nothing until another loadAd succeeds.
 */
package com.brasafen.lampeggiante.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.brasafen.lampeggiante.Main;
import com.brasafen.lampeggiante.R;

import kotlin.jvm.internal.Intrinsics;

public final class InterstitialAds {

    private final Activity activity;
    /**
     * Built once in the constructor and reused for every load.
     */
    private AdRequest adRequest;
    private InterstitialAd interstitialAd;

    public InterstitialAds(Activity act) {
        Intrinsics.checkNotNullParameter(act, "act");
        this.activity = act;
        this.adRequest = new AdRequest.Builder().build();
    }

    /**
     * Static accessor that InterstitialShowTask uses to reach the private activity.
     */
    public static final Activity getActivity(InterstitialAds ads) {
        return ads.activity;
    }

    public final void loadAd() {
        InterstitialAd.load(activity, activity.getString(R.string.admob_interstitial),
                this.adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        Intrinsics.checkNotNullParameter(adError, "adError");
                        Log.d("Admob", adError.getMessage());
                        InterstitialAds.this.interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        Intrinsics.checkNotNullParameter(ad, "ad");
                        Log.d("Admob", "Ad was loaded.");
                        InterstitialAds.this.interstitialAd = ad;
                    }
                });
    }

    public final void showAd() {
        if (this.interstitialAd != null) {
            this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    Log.d("Admob", "Ad was dismissed.");
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    Log.d("Admob", "Ad failed to show.");
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    Log.d("Admob", "Ad showed fullscreen content.");
                    InterstitialAds.this.interstitialAd = null;
                    Main.Companion.setShowAds(false);
                }
            });
        }
        // Copies the ad to a local so the delayed task still holds it after
        // onAdShowedFullScreenContent clears the field.
        InterstitialAd loadedAd = this.interstitialAd;
        if (loadedAd != null) {
            ProgressDialog dialog = ProgressDialog.show(
                    activity,
                    "",
                    activity.getString(R.string.loading_ad),
                    true
            );
            // The no-argument Handler binds to the calling thread's Looper, so showAd must run on
            // a thread that has one, such as the main thread.
            Handler handler = new Handler();
            handler.postDelayed(new InterstitialShowTask(dialog, loadedAd, this), 1300);
        }
    }
}
