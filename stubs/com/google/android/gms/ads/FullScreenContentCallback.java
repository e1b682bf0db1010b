// Stand-in for the ads SDK's FullScreenContentCallback, which no registry here serves.
package com.google.android.gms.ads;

/**
 * All methods are abstract here; the real ones are optional no-ops.
 */
public abstract class FullScreenContentCallback {
    /** The ad was dismissed. */
    public abstract void onAdDismissedFullScreenContent();

    /** The ad failed to show. */
    public abstract void onAdFailedToShowFullScreenContent(AdError adError);

    /** The ad showed its full-screen content. */
    public abstract void onAdShowedFullScreenContent();
}
