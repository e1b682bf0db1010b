// Stand-in for the billing client's BillingResult, which no registry here serves.
package com.android.billingclient.api;

public final class g_2 {
    /**
     * Only a code is kept, with no debug message as the real result has.
     */
    private final int responseCode;

    g_2(int responseCode) {
        this.responseCode = responseCode;
    }

    /** The response code: 0 is OK. */
    public int a() {
        return responseCode;
    }
}
