// Stand-in for the billing client's PurchasesUpdatedListener, which no registry here serves.
package com.android.billingclient.api;

import java.util.List;

public interface h {
    void a(g_2 billingResult, List<Purchase> purchases);
}
