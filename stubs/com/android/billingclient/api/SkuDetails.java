// Stand-in for the billing client's SkuDetails, which no registry here serves.
package com.android.billingclient.api;

public final class SkuDetails {
    /**
     * Only the id is held; real details also carry price and title.
     */
    private final String sku;

    SkuDetails(String sku) {
        this.sku = sku;
    }

    /** The product id. */
    public String b() {
        return sku;
    }
}
