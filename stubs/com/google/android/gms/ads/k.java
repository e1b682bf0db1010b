// Stand-in for the ads SDK's FullScreenContentCallback, which no registry here serves.
package com.google.android.gms.ads;

public abstract class k {
    /** The ad was dismissed. */
    public abstract void a();

    /** The ad failed to show. */
    public abstract void b(a_2 adError);

    /** The ad showed its full-screen content. */
    public abstract void d();
}
