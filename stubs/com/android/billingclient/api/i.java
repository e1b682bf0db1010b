// Stand-in for the billing client's SkuDetailsParams, which no registry here serves.
package com.android.billingclient.api;

import java.util.List;

public final class i {
    final List<String> skus;

    private i(List<String> skus) {
        this.skus = skus;
    }

    public static a_2 c() {
        return new a_2();
    }

    public static final class a_2 {
        private List<String> skus;

        /** Sets the product ids asked. */
        public a_2 b(List<String> skus) {
            this.skus = skus;
            return this;
        }

        /** Sets the product type. */
        public a_2 c(String type) {
            // The type is dropped; the real params keep it and require it.
            return this;
        }

        public i a() {
            return new i(skus);
        }
    }
}
