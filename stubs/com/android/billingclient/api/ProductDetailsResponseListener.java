/*
 * Stand-in for the Play Billing library (a billing service, not rebuilt here): the product details listener.
 */
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
