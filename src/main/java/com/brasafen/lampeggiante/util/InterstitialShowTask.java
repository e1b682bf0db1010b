package com.brasafen.lampeggiante.util;

import android.app.ProgressDialog;

import com.google.android.gms.ads.x.a_2;

/** Dismisses the loading dialog and shows the loaded interstitial. */
final class InterstitialShowTask implements Runnable {

    final ProgressDialog dialog;
    final a_2 ad;
    final InterstitialAds ads;

    InterstitialShowTask(ProgressDialog dialog, a_2 ad, InterstitialAds ads) {
        this.dialog = dialog;
        this.ad = ad;
        this.ads = ads;
    }

    @Override
    public final void run() {
        // The dialog is dismissed before the ad is displayed, on the same activity that opened the
        // dialog.
        this.dialog.dismiss();
        this.ad.d(InterstitialAds.getActivity(this.ads));
    }
}
