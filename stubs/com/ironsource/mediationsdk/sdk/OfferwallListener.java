/*
 * Stand-in for the IronSource SDK's offerwall listener: only the credit callback.
 */
package com.ironsource.mediationsdk.sdk;

public interface OfferwallListener {
    boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag);
}
