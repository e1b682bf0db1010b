package com.brasafen.lampeggiante.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.k;
import com.google.android.gms.ads.l;
import com.google.android.gms.ads.x.a_2;
import com.brasafen.lampeggiante.Main;
import com.brasafen.lampeggiante.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds at most one loaded interstitial. Showing it clears the field, so each successful loadAd
 * gives at most one display.
 */
public final class InterstitialAds {

    private final Activity activity;
    private com.google.android.gms.ads.f_2 adRequest;
    private a_2 interstitialAd;

    public InterstitialAds(Activity act) {
        Intrinsics.checkNotNullParameter(act, "act");
        this.activity = act;
        this.adRequest = new com.google.android.gms.ads.f_2.a_2().c();
    }

    public static final Activity getActivity(InterstitialAds ads) {
        return ads.activity;
    }

    public final void loadAd() {
        a_2.a(activity, activity.getString(R.string.admob_interstitial),
                this.adRequest, new com.google.android.gms.ads.x.b_2() {
                    @Override
                    public void a(l adError) {
                        Intrinsics.checkNotNullParameter(adError, "adError");
                        Log.d("Admob", adError.c());
                        // After a failed load the field is null, so showAd does nothing until a
                        // later load succeeds.
                        InterstitialAds.this.interstitialAd = null;
                    }

                    @Override
                    public void b(a_2 ad) {
                        Intrinsics.checkNotNullParameter(ad, "ad");
                        Log.d("Admob", "Ad was loaded.");
                        InterstitialAds.this.interstitialAd = ad;
                    }
                });
    }

    public final void showAd() {
        if (this.interstitialAd != null) {
            this.interstitialAd.b(new k() {
                @Override
                public void a() {
                    Log.d("Admob", "Ad was dismissed.");
                }

                @Override
                public void b(com.google.android.gms.ads.a_2 adError) {
                    Log.d("Admob", "Ad failed to show.");
                }

                @Override
                public void d() {
                    Log.d("Admob", "Ad showed fullscreen content.");
                    // Cleared once the ad is on screen, so showAd will not reuse it. The next
                    // display needs another loadAd.
                    InterstitialAds.this.interstitialAd = null;
                    Main.Companion.setShowAds(false);
                }
            });
        }
        // Read after the callbacks are registered. When nothing is loaded, no dialog appears and
        // the call has no effect.
        a_2 loadedAd = this.interstitialAd;
        if (loadedAd != null) {
            ProgressDialog dialog = ProgressDialog.show(
                    activity,
                    "",
                    activity.getString(R.string.loading_ad),
                    true
            );
            Handler handler = new Handler();
            // The loading dialog stays up for 1300 ms before the task runs. Handler() binds to the
            // calling thread's Looper, so showAd must run on a thread that has one, such as the
            // main thread.
            handler.postDelayed(new InterstitialShowTask(dialog, loadedAd, this), 1300);
        }
    }
}
