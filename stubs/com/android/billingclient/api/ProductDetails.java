/*
 * Stand-in for the Play Billing library (a billing service, not rebuilt here): a product's details.
 */
package com.android.billingclient.api;

public final class ProductDetails {
    private final String productId;

    ProductDetails(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
