// Stand-in for Play billing 1.x's BillingFlowParams: the SKU that a flow buys.
package com.android.billingclient.api;

public class BillingFlowParams {

    private String sku;

    private BillingFlowParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    String getSku() {
        return sku;
    }

    public static class Builder {

        private final BillingFlowParams params = new BillingFlowParams();

        public Builder setSku(String sku) {
            params.sku = sku;
            return this;
        }

        public Builder setType(String skuType) {
            // The stand-in sells in-app products only.
            return this;
        }

        public BillingFlowParams build() {
            return params;
        }
    }
}
