/*
 * Stand-in for the Play Billing library (a billing service, not rebuilt here): a purchase. The stand-in client
 * never makes one; only a test builds a paid one.
 */
package com.android.billingclient.api;

import java.util.List;

public final class Purchase {
    private final List<String> products;
    private final String purchaseToken;
    private final int purchaseState;

    public static final class PurchaseState {
        public static final int PURCHASED = 1;
    }

    public Purchase(List<String> products, String purchaseToken, int purchaseState) {
        this.products = products;
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
    }

    public List<String> getProducts() {
        return products;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getPurchaseState() {
        return purchaseState;
    }
}
