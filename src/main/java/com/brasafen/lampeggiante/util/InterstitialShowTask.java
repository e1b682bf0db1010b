/*
 * Posted by InterstitialAds.showAd with a 1300 ms delay; its three fields are set once in the
 * constructor, and when it runs it gets the activity through the static getActivity accessor.
 */
package com.brasafen.lampeggiante.util;

import android.app.ProgressDialog;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/** Dismisses the loading dialog and shows the loaded interstitial. */
final class InterstitialShowTask implements Runnable {

    final ProgressDialog dialog;
    final InterstitialAd ad;
    final InterstitialAds ads;

    InterstitialShowTask(ProgressDialog dialog, InterstitialAd ad, InterstitialAds ads) {
        this.dialog = dialog;
        this.ad = ad;
        this.ads = ads;
    }

    @Override
    public final void run() {
        this.dialog.dismiss();
        this.ad.show(InterstitialAds.getActivity(this.ads));
    }
}
