// Stand-in for the billing client's AcknowledgePurchaseParams, which no registry here serves.
package com.android.billingclient.api;

public final class a_2 {
    final String token;

    private a_2(String token) {
        this.token = token;
    }

    public static a_3 b() {
        return new a_3();
    }

    public static final class a_3 {
        private String token;

        /** Sets the purchase token. */
        public a_3 b(String token) {
            this.token = token;
            return this;
        }

        public a_2 a() {
            // Builds even with no token set; the real builder throws instead.
            return new a_2(token);
        }
    }
}
