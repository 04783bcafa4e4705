/*
 * Stand-in for the TalkingData analytics SDK: each call only logs what it gets; nothing is sent.
 */
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TalkingDataSDK {
    private static final String TAG = "TalkingDataSDK";

    public static void getOAID(Context context) {
        Log.i(TAG, "getOAID " + context.getPackageName());
    }

    public static void onPay(String profileId, String orderId, int amount, String currencyType,
                             String paymentType, String itemId, int itemCount) {
        Log.i(TAG, "onPay " + profileId + " " + orderId + " " + amount + " " + currencyType + " "
                + paymentType + " " + itemId + " " + itemCount);
    }
}
