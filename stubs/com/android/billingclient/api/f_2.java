// Stand-in for the billing client's BillingFlowParams, which no registry here serves.
package com.android.billingclient.api;

public final class f_2 {
    final SkuDetails skuDetails;

    private f_2(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    public static a_2 e() {
        return new a_2();
    }

    public static final class a_2 {
        private SkuDetails skuDetails;

        /** Sets the product to buy. */
        public a_2 b(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public f_2 a() {
            // Builds without a product; the real builder throws then.
            return new f_2(skuDetails);
        }
    }
}
