// Stand-in for the ads SDK's InterstitialAd, which no registry here serves: no ad is fetched or
// drawn. A load with a unit id answers loaded, one with an empty id answers failed; showing tells
// the callback the ad showed, then that it was dismissed.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {
    private FullScreenContentCallback callback;

    /** Loads an interstitial for the unit id. */
    public static void load(Context context, String unitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        // Answers inside the call; the real load reports later, after a network fetch.
        if (unitId.isEmpty()) {
            loadCallback.onAdFailedToLoad(new LoadAdError("No ad unit id"));
        } else {
            loadCallback.onAdLoaded(new InterstitialAd());
        }
    }

    /** Sets the full-screen content callback. */
    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Shows the ad over the activity. */
    public void show(Activity activity) {
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        }
    }
}
