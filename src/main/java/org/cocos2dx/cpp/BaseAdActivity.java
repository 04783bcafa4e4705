/*
 * Gives the ad activities a Cocos2dx base with default answers. onRewardedVideoComplete only logs,
 * and every readiness and try-show method returns false, so a subclass that overrides none of them
 * reports no ad ready and shows nothing.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxActivity;

public class BaseAdActivity extends Cocos2dxActivity {
    private final String TAG = "BaseAdActivity";
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * AdsActivity's rewarded-video listener calls this when a reward is earned.
     */
    public void onRewardedVideoComplete(){
        Log.e("","onRewardedVideoComplete");

    }

    public boolean isClickVideoFirecrackersReady(){
        return false;
    }

    public boolean tryShowRaceRewardCost(){
        return false;
    }
    public boolean Client_serverSerializationVideoLowReady(){
        return false;
    }

    public boolean MinimumDeviceVideoReady(){
        return false;
    }

    public boolean tryShowRaceRewardCostLow(){
        return false;
    }

    public boolean tryShowRaceRewardCostMid(){
        return false;
    }

    public boolean tryReferRollAd(){
        return false;
    }
    public boolean tryReferRollAdLow(){
        return false;
    }

    public boolean tryReferRollAdMid(){
        return false;
    }

}
