// Stand-in for the ads SDK's InterstitialAdLoadCallback, which no registry here serves.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

/**
 * Abstract here; the real methods are optional no-ops.
 */
public abstract class InterstitialAdLoadCallback {
    /** The load failed. */
    public abstract void onAdFailedToLoad(LoadAdError adError);

    /** The ad is loaded. */
    public abstract void onAdLoaded(InterstitialAd ad);
}
