/*
 * The ad layer between the billing activity and the empty loaders of TTAdActivity: IronSource for
 * rewarded videos, the offerwall and one interstitial, AdMob for a second interstitial. Neither
 * interstitial shows once ads were bought (wide_view.wi_LoveTextAds).
 */
package org.cocos2dx.cpp;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

/**
 * The AdMob interstitial goes through three steps. loadAdmobAds stores an ad in mInterstitialAd,
 * showAdmobInterstitialAd shows that ad, clears the field and starts the next load. The IronSource
 * interstitial is instead shown or loaded on demand by showInterstitialAd.
 */
public class AdsActivity extends TTAdActivity {

    /**
     * Holds the one loaded AdMob interstitial. It stays null until a load succeeds and becomes
     * null again right after each show, so each loaded ad is shown at most once.
     */
    private InterstitialAd mInterstitialAd = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only the reward event is forwarded: it calls onRewardedVideoComplete, which
        // BaseAdActivity implements as a log line unless a subclass overrides it.
        IronSource.setRewardedVideoListener(new RewardedVideoListener() {
            @Override
            public void onRewardedVideoAdRewarded() {
                onRewardedVideoComplete();
            }
        });
        IronSource.setOfferwallListener(new OfferwallListener() {
            @Override
            public boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag) {
                // Only the credits of this award are passed on, not the running total in
                // totalCredits.
                Game.OpaqueSeemOfferwallCoins(credits);
                return true;
            }
        });
        // init runs after both listeners are set. The IronSource interstitial load and the AdMob
        // load follow it, so both interstitials begin loading when the activity is created.
        IronSource.init(this, wide_view.wi_IronSourceAppKey);
        IronSource.loadInterstitial();
        loadAdmobAds();
    }

    public boolean isRewardedVideoReady() {
        return IronSource.isRewardedVideoAvailable();
    }

    public void showRewardedVideo() {
        // When no video is available nothing happens and the void return gives the caller no
        // signal, so callers can ask isRewardedVideoReady first.
        if (isRewardedVideoReady()) {
            IronSource.showRewardedVideo();
        }
    }

    public boolean isOfferwallReady() {
        return IronSource.isOfferwallAvailable();
    }

    public void showOfferwall() {
        // No availability check is made here, unlike showRewardedVideo.
        IronSource.showOfferwall();
    }

    public void showInterstitialAd() {
        if (wide_view.wi_LoveTextAds) {
            return;
        }
        // When no interstitial is ready, this call starts a load instead of showing, so only a
        // later call can show the result.
        if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial();
        } else {
            IronSource.loadInterstitial();
        }
    }

    public void loadAdmobAds() {
        // Only success is handled, so after a failed load mInterstitialAd stays null until
        // loadAdmobAds is called again.
        InterstitialAd.load(this, wide_view.id, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }
        });
    }

    public void showAdmobInterstitialAd() {
        // A bought no-ads state and a missing ad both end here with the same log line.
        if (wide_view.wi_LoveTextAds || mInterstitialAd == null) {
            Log.e(TAG, "AdMob interstitial not shown");
            return;
        }
        mInterstitialAd.show(this);
        // Clearing before reloading keeps a shown ad from being shown twice; the next show waits
        // for the new load to finish.
        mInterstitialAd = null;
        loadAdmobAds();
    }
}
