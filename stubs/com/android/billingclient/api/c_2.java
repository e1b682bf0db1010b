// Stand-in for the billing client (BillingClient), which no registry here serves: no store is
// reached. The connection succeeds, details come back for each product asked, and the purchase
// flow answers that the user did not buy (code 1, no purchase). Only a test's own call,
// completePurchase, buys: the purchase is then held by the application and handed to the
// purchases listener, as the store does after the user pays (code 7 for a product already held).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class c_2 {
    private static final Map<Context, List<Purchase>> HELD = new WeakHashMap<>();
    private static c_2 connected;
    private final Context application;
    private final h listener;

    private c_2(Context application, h listener) {
        this.application = application;
        this.listener = listener;
    }

    public static a_2 d(Context context) {
        return new a_2(context);
    }

    private List<Purchase> held() {
        return HELD.computeIfAbsent(application, key -> new ArrayList<>());
    }

    /** Connects; the setup answers OK. */
    public void g(e_2 stateListener) {
        connected = this;
        // Answers at once, inside the call; the real client reports setup later, asynchronously.
        stateListener.a(new g_2(0));
    }

    /** The purchases held of a type. */
    public Purchase.a_2 e(String type) {
        // The type is ignored, so every held purchase is returned.
        return new Purchase.a_2(new ArrayList<>(held()));
    }

    /** Product details, one for each product asked. */
    public void f(i params, j listener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            details.add(new SkuDetails(sku));
        }
        listener.a(new g_2(0), details);
    }

    /** The purchase flow: the user does not buy. */
    public g_2 c(Activity activity, f_2 params) {
        Log.i("BillingClient", "purchase flow for " + params.skuDetails.b() + ": not bought");
        listener.a(new g_2(1), null);
        return new g_2(0);
    }

    /** Acknowledges the held purchase with the token; code 8 when none is held. */
    public void a(com.android.billingclient.api.a_2 params, b_2 listener) {
        for (Purchase purchase : held()) {
            if (purchase.b().equals(params.token)) {
                purchase.acknowledged = true;
                listener.a(new g_2(0));
                return;
            }
        }
        listener.a(new g_2(8));
    }

    /** Ends the connection. */
    public void b() {
        Log.i("BillingClient", "connection ended");
        if (connected == this) {
            connected = null;
        }
    }

    /** For tests only: the user pays for sku on the connected client; code 7 when already held. */
    public static void completePurchase(String sku) {
        for (Purchase held : connected.held()) {
            if (held.d().equals(sku)) {
                connected.listener.a(new g_2(7), null);
                return;
            }
        }
        Purchase purchase = new Purchase(sku, "token-" + sku);
        connected.held().add(purchase);
        connected.listener.a(new g_2(0), Collections.singletonList(purchase));
    }

    public static final class a_2 {
        private final Context context;
        private h listener;

        a_2(Context context) {
            this.context = context;
        }

        /** Enables pending purchases. */
        public a_2 b() {
            return this;
        }

        /** Sets the purchases listener. */
        public a_2 c(h listener) {
            this.listener = listener;
            return this;
        }

        public c_2 a() {
            // Builds with no checks; the real builder throws when the context or listener is
            // missing or pending purchases were not enabled.
            return new c_2(context.getApplicationContext(), listener);
        }
    }
}
