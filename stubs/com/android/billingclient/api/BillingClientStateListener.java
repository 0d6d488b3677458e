// Stand-in for Play billing 1.x's BillingClientStateListener.
package com.android.billingclient.api;

public interface BillingClientStateListener {

    void onBillingSetupFinished(int billingResponseCode);

    void onBillingServiceDisconnected();
}
