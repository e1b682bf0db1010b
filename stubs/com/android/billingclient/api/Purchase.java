// Stand-in for the billing client's Purchase and PurchasesResult, which no registry here serves.
package com.android.billingclient.api;

import java.util.List;

public final class Purchase {
    private final String sku;
    private final String token;
    /**
     * Set in place by this stub's acknowledge; a real Purchase never changes after parsing.
     */
    boolean acknowledged;

    Purchase(String sku, String token) {
        this.sku = sku;
        this.token = token;
    }

    /** The purchase token. */
    public String b() {
        return token;
    }

    /** The product id. */
    public String d() {
        return sku;
    }

    /** Whether the purchase is acknowledged. */
    public boolean e() {
        return acknowledged;
    }

    public static final class a_2 {
        private final List<Purchase> purchases;

        a_2(List<Purchase> purchases) {
            this.purchases = purchases;
        }

        /** The purchases held. */
        public List<Purchase> a() {
            return purchases;
        }
    }
}
