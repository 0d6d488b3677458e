// Stand-in for Play billing 1.x's BillingClient: no Play Store is reached. It answers unpaid: nothing
// is owned and a purchase flow ends in BILLING_UNAVAILABLE. Only a test's own call
// (ownForTesting, completeNextFlowForTesting) makes a SKU owned or lets the next flow buy it.
// The owned purchases are kept in the app's SharedPreferences, as the store keeps them on the device.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BillingClient {

    public interface BillingResponse {
        int OK = 0;
        int USER_CANCELED = 1;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public interface SkuType {
        String INAPP = "inapp";
    }

    private static final String STORE = "billing_stand_in";
    private static final String OWNED = "owned:";
    private static final String NEXT_FLOW = "next_flow";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final SharedPreferences store;
    private final PurchasesUpdatedListener listener;
    private boolean connected;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.store = store(context);
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /** A test's own call: the SKU is owned, as if bought before. */
    public static void ownForTesting(Context context, String sku) {
        own(store(context), sku);
    }

    /** A test's own call: the next purchase flow for the SKU completes with a purchase of it. */
    public static void completeNextFlowForTesting(Context context, String sku) {
        store(context).edit().putString(NEXT_FLOW, sku).commit();
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                connected = true;
                stateListener.onBillingSetupFinished(BillingResponse.OK);
            }
        });
    }

    /** Until the connection is set up, the result has no list. */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(connected ? owned() : null);
    }

    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        String sku = params.getSku();
        final int responseCode;
        final List<Purchase> purchases;
        if (ownsSku(sku)) {
            responseCode = BillingResponse.ITEM_ALREADY_OWNED;
            purchases = null;
        } else if (sku.equals(store.getString(NEXT_FLOW, null))) {
            store.edit().remove(NEXT_FLOW).commit();
            responseCode = BillingResponse.OK;
            purchases = Collections.singletonList(own(store, sku));
        } else {
            responseCode = BillingResponse.BILLING_UNAVAILABLE;
            purchases = null;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchasesUpdated(responseCode, purchases);
            }
        });
        return responseCode;
    }

    public void consumeAsync(final String purchaseToken, final ConsumeResponseListener consumeListener) {
        final int responseCode = store.contains(OWNED + purchaseToken)
                ? BillingResponse.OK : BillingResponse.ITEM_NOT_OWNED;
        store.edit().remove(OWNED + purchaseToken).commit();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                consumeListener.onConsumeResponse(responseCode, purchaseToken);
            }
        });
    }

    private static SharedPreferences store(Context context) {
        return context.getApplicationContext().getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }

    private static Purchase own(SharedPreferences store, String sku) {
        String token = UUID.randomUUID().toString();
        store.edit().putString(OWNED + token, sku).commit();
        return new Purchase(sku, token);
    }

    private List<Purchase> owned() {
        List<Purchase> purchases = new ArrayList<>();
        for (Map.Entry<String, ?> entry : store.getAll().entrySet()) {
            if (entry.getKey().startsWith(OWNED)) {
                purchases.add(new Purchase((String) entry.getValue(), entry.getKey().substring(OWNED.length())));
            }
        }
        return purchases;
    }

    private boolean ownsSku(String sku) {
        for (Purchase purchase : owned()) {
            if (purchase.getSku().equals(sku)) {
                return true;
            }
        }
        return false;
    }

    public static class Builder {

        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }
}
