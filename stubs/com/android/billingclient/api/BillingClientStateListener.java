/*
 * Stand-in for the Play Billing library (a billing service, not rebuilt here): the connection's listener.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
