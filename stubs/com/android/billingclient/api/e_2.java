// Stand-in for the billing client's BillingClientStateListener, which no registry here serves.
package com.android.billingclient.api;

public interface e_2 {
    /** The setup finished. */
    void a(g_2 billingResult);

    /** The service disconnected. */
    void b();
}
