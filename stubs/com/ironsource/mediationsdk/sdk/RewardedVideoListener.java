/*
 * Stand-in for the IronSource SDK's rewarded-video listener: only the reward callback.
 */
package com.ironsource.mediationsdk.sdk;

public interface RewardedVideoListener {
    void onRewardedVideoAdRewarded();
}
