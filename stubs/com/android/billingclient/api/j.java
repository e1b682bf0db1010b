// Stand-in for the billing client's SkuDetailsResponseListener, which no registry here serves.
package com.android.billingclient.api;

import java.util.List;

public interface j {
    void a(g_2 billingResult, List<SkuDetails> skuDetailsList);
}
