// Stand-in for the billing client's AcknowledgePurchaseResponseListener, which no registry here serves.
package com.android.billingclient.api;

public interface b_2 {
    void a(g_2 billingResult);
}
