/*
 * Stand-in for the IronSource mediation SDK (an ad service, not rebuilt here): no network. After
 * init a rewarded video and the offerwall are available; loadInterstitial makes an interstitial
 * ready. Showing an ad logs it and runs the listeners the app set: a rewarded video grants its
 * reward, the offerwall credits a few coins.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSource {
    private static final String TAG = "IronSource";
    private static final int OFFERWALL_CREDITS = 10;

    private static boolean initialized = false;
    private static boolean interstitialReady = false;
    private static int totalCredits = 0;
    private static RewardedVideoListener rewardedVideoListener;
    private static OfferwallListener offerwallListener;

    public static void init(Activity activity, String appKey) {
        Log.i(TAG, "init " + appKey);
        initialized = true;
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void setOfferwallListener(OfferwallListener listener) {
        offerwallListener = listener;
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void loadInterstitial() {
        Log.i(TAG, "interstitial loaded");
        interstitialReady = true;
    }

    public static void showInterstitial() {
        if (!interstitialReady) {
            return;
        }
        interstitialReady = false;
        Log.i(TAG, "interstitial shown and closed");
    }

    public static boolean isRewardedVideoAvailable() {
        return initialized;
    }

    public static void showRewardedVideo() {
        Log.i(TAG, "rewarded video shown and closed");
        if (rewardedVideoListener != null) {
            rewardedVideoListener.onRewardedVideoAdRewarded();
        }
    }

    public static boolean isOfferwallAvailable() {
        return initialized;
    }

    public static void showOfferwall() {
        Log.i(TAG, "offerwall shown and closed");
        totalCredits += OFFERWALL_CREDITS;
        if (offerwallListener != null) {
            offerwallListener.onOfferwallAdCredited(OFFERWALL_CREDITS, totalCredits, false);
        }
    }
}
