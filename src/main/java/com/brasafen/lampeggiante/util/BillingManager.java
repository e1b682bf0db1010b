/*
 * Handles in-app purchases for one activity through a billing client built in the constructor.
 * That client gets two listeners: one acknowledges each purchase in a successful update, and the
 * other reports readiness or reconnects. startConnection runs only from setStateListener or from
 * the reconnect callback, so the connection opens only after a StateListener is stored. Callers
 * then use isPurchased to check an owned item, launchPurchaseFlow to buy one and endConnection
 * when finished.
 */
package com.brasafen.lampeggiante.util;

import android.app.Activity;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.b_2;
import com.android.billingclient.api.c_2;
import com.android.billingclient.api.e_2;
import com.android.billingclient.api.f_2;
import com.android.billingclient.api.g_2;
import com.android.billingclient.api.h;
import com.android.billingclient.api.j;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class BillingManager {

    /**
     * Connection callbacks: when a setup result's a() is 0 they tell the StateListener that
     * billing is ready, and the other callback calls startConnection again with this same listener
     * object.
     */
    private final e_2 billingClientStateListener;
    public StateListener stateListener;
    /**
     * Throws UninitializedPropertyAccessException if no listener has been stored, so every
     * callback that reaches it depends on setStateListener having run.
     */
    public final StateListener getStateListener() {
        StateListener listener = stateListener;
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("stateListener");
        }
        return listener;
    }
    /**
     * Storing the listener also starts connecting; calling this again replaces the listener and
     * starts another connection attempt.
     */
    public final void setStateListener(StateListener stateListener) {
        Intrinsics.checkNotNullParameter(stateListener, "stateListener");
        this.stateListener = stateListener;
        startConnection();
    }
    private final Activity activity;
    private final c_2 billingClient;

    public BillingManager(Activity act) {
        Intrinsics.checkNotNullParameter(act, "act");
        this.activity = act;
        c_2.a_2 builder = c_2.d(this.activity);
        builder.b();
        // Runs on purchase updates: when the result's a() is 0 and the list is non-null, each
        // purchase is passed to acknowledgePurchase; any other result leads to nothing further.
        builder.c((h) (new h() {
            @Override
            public final void a(g_2 billingResult, List purchases) {
                Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                if (billingResult.a() == 0 && purchases != null) {
                    Iterator iterator = purchases.iterator();
                    while (iterator.hasNext()) {
                        Purchase purchase = (Purchase) iterator.next();
                        Intrinsics.checkNotNullExpressionValue(purchase, "purchase");
                        acknowledgePurchase(purchase);
                    }
                } else {
                    billingResult.a();
                }
            }
        }));
        c_2 client = builder.a();
        Intrinsics.checkNotNullExpressionValue(client, "BillingClient.newBuilder\u2026.\n        }\n    }.build()");
        this.billingClient = client;
        this.billingClientStateListener = (new e_2() {
            @Override
            public void a(g_2 billingResult) {
                Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                if (billingResult.a() == 0) {
                    BillingManager.this.getStateListener().onBillingReady();
                }

            }

            @Override
            public void b() {
                // Reopens the connection, which reuses billingClientStateListener, so
                // onBillingReady fires again after a successful reconnect.
                BillingManager.this.startConnection();
            }
        });
    }

    /**
     * Skips purchases whose e() returns true; otherwise it builds params from purchase.b(), and
     * the StateListener hears onPurchaseAcknowledged only when the callback's result a() is 0.
     */
    private final void acknowledgePurchase(Purchase purchase) {
        if (!purchase.e()) {
            a_2.a_3 builder = a_2.b();
            builder.b(purchase.b());
            a_2 params = builder.a();
            Intrinsics.checkNotNullExpressionValue(params, "AcknowledgePurchaseParam\u2026                 .build()");
            this.billingClient.a(params, (b_2) (new b_2() {
                @Override
                public final void a(g_2 it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    if (it.a() == 0) {
                        BillingManager.this.getStateListener().onPurchaseAcknowledged();
                    }

                }
            }));
        }

    }

    private final void startConnection() {
        this.billingClient.g(this.billingClientStateListener);
    }

    /**
     * Queries the client's purchases of the given type and returns true at the first one whose d()
     * equals the sku; a null list or no match gives false.
     */
    private final boolean hasPurchase(final String sku, String purchaseType) {
        Purchase.a_2 purchasesResult = this.billingClient.e(purchaseType);
        Intrinsics.checkNotNullExpressionValue(purchasesResult, "billingClient.queryPurchases(type)");
        Iterable purchases = purchasesResult.a();
        if (purchases != null) {
            Iterator iterator = purchases.iterator();

            while (iterator.hasNext()) {
                Purchase purchase = (Purchase) iterator.next();
                Intrinsics.checkNotNullExpressionValue(purchase, "it");
                if (Intrinsics.areEqual(purchase.d(), sku)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Only type "inapp" is searched, so a sku of another type is reported as not purchased.
     */
    public final boolean isPurchased(String sku) {
        Intrinsics.checkNotNullParameter(sku, "sku");
        return this.hasPurchase(sku, "inapp");
    }

    /**
     * Requests details for just this sku as "inapp"; in the asynchronous reply it starts the
     * purchase flow on the stored activity for each detail whose b() equals the sku, and it
     * launches nothing on a non-zero result or a null list.
     */
    public final void launchPurchaseFlow(final String sku) {
        Intrinsics.checkNotNullParameter(sku, "sku");
        com.android.billingclient.api.i.a_2 params = com.android.billingclient.api.i.c();
        List skulist = kotlin.collections.CollectionsKt.listOf(new String[]{sku});
        params.b(skulist);
        params.c("inapp");
        Intrinsics.checkNotNullExpressionValue(params, "SkuDetailsParams.newBuil\u2026lingClient.SkuType.INAPP)");
        this.billingClient.f(params.a(), (j) (new j() {
            @Override
            public final void a(g_2 billingResult, List skuDetailsList) {
                Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                if (billingResult.a() == 0 && skuDetailsList != null) {
                    Iterator iterator = skuDetailsList.iterator();

                    while (iterator.hasNext()) {
                        SkuDetails skuDetails = (SkuDetails) iterator.next();
                        Intrinsics.checkNotNullExpressionValue(skuDetails, "skuDetails");
                        if (Intrinsics.areEqual(sku, skuDetails.b())) {
                            f_2.a_2 flowBuilder = f_2.e();
                            flowBuilder.b(skuDetails);
                            f_2 flowParams = flowBuilder.a();
                            Intrinsics.checkNotNullExpressionValue(flowParams, "BillingFlowParams.newBui\u2026tails(skuDetails).build()");
                            BillingManager.this.billingClient.c(BillingManager.this.activity, flowParams);
                        }
                    }
                }

            }
        }));
    }

    public final void endConnection() {
        this.billingClient.b();
    }

    /**
     * onBillingReady fires after each successful connection setup, reconnects included;
     * onPurchaseAcknowledged fires after each successful acknowledgement.
     */
    public interface StateListener {

        void onBillingReady();

        void onPurchaseAcknowledged();
    }
}
