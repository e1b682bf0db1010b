// Stand-in for the ads SDK's InterstitialAdLoadCallback, which no registry here serves.
package com.google.android.gms.ads.x;

import com.google.android.gms.ads.l;

public abstract class b_2 {
    /** The load failed. */
    public abstract void a(l adError);

    /** The ad is loaded. */
    public abstract void b(a_2 ad);
}
