/*
 * Stand-in for the Play Billing library (a billing service, not rebuilt here): the consume listener.
 */
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
