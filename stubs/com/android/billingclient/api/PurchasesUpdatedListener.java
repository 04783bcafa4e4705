/*
 * Stand-in for the Play Billing library (a billing service, not rebuilt here): the purchase flow's listener.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
