/*
 * Sits between BaseAdActivity and AdsActivity and adds ad loading and showing methods, each of
 * which returns without doing anything; loadAgeAd goes through the private loadRewardVideoAd. TAG
 * is the log tag AdsActivity writes with.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;

public class TTAdActivity extends BaseAdActivity {
    public String TAG = "fff";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void loadAgeAd() {
        loadRewardVideoAd();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    private void loadRewardVideoAd() {

    }


    void LoadTTInAd() {

    }

    public void loadTTExpressDrop(){

    }
    public void loadTbScreenVideoPay(){

    }
    public void TraceTTExpressAd(){

    }
    //全屏视频
    public void showFullScreenVideoAd(){

    }
    public void showDelightedAd(){

    }
}
