// Stand-in for Play billing 1.x's ConsumeResponseListener.
package com.android.billingclient.api;

public interface ConsumeResponseListener {

    void onConsumeResponse(int responseCode, String purchaseToken);
}
