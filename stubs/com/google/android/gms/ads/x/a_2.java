// Stand-in for the ads SDK's InterstitialAd, which no registry here serves: no ad is fetched or
// drawn. A load with a unit id answers loaded, one with an empty id answers failed; showing tells
// the callback the ad showed, then that it was dismissed.
package com.google.android.gms.ads.x;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.f_2;
import com.google.android.gms.ads.k;
import com.google.android.gms.ads.l;

public class a_2 {
    private k callback;

    /** Loads an interstitial for the unit id. */
    public static void a(Context context, String unitId, f_2 request, b_2 loadCallback) {
        if (unitId.isEmpty()) {
            loadCallback.a(new l("No ad unit id"));
        } else {
            loadCallback.b(new a_2());
        }
    }

    /** Sets the full-screen content callback. */
    public void b(k callback) {
        this.callback = callback;
    }

    /** Shows the ad over the activity. */
    public void d(Activity activity) {
        if (callback != null) {
            callback.d();
            callback.a();
        }
    }
}
