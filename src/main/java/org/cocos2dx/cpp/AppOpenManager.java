/*
 * Loads and shows a full-screen app open ad each time the app comes to the foreground. The
 * constructor registers activity callbacks, which track the activity the ad is shown in, and a
 * process lifecycle observer, whose onStart fires when the app as a whole becomes visible. onStart
 * publishes this instance in CJni.wi_AppOpenManager and calls showAdIfAvailable, which shows an
 * ad only if none is showing, the held ad is under four hours old and CJni.wi_StartChainWolf is 0;
 * otherwise it calls fetchAd. Closing an ad clears it and starts the next load.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

/**
 * Loads and shows app open ads as the app and its activities change states.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

  private static final String LOG_TAG = "fff";
  private static final String AD_UNIT_ID = wide_view.wi_AppOpenAdUnitId;

  private AppOpenAd appOpenAd = null;
  private AppOpenAd.AppOpenAdLoadCallback loadCallback;
  private Activity currentActivity;
  /**
   * Static, so the showing state is shared by every instance of this class.
   */
  private static boolean isShowing = false;
  /**
   * Time of the last successful load; read only while `appOpenAd` is non-null, so its starting
   * value of 0 never decides freshness.
   */
  private long loadTime = 0;
  /**
   * Set at the end of each foreground start and used by the load callback to decide whether the ad
   * arrived quickly.
   */
  private long startTime = 0;

  private final MyApplication application;

  public AppOpenManager(MyApplication myApplication) {
    this.application = myApplication;
    this.application.registerActivityLifecycleCallbacks(this);
    ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public void onStart() {
    CJni.wi_AppOpenManager = this;
    showAdIfAvailable();
    startTime = new Date().getTime();
    Log.e("fff", "onStart");
  }

  private boolean isStartedWithin(float sec) {
    long dateDifference = (new Date()).getTime() - this.startTime;
    Log.e("fff", "#############dateDifference = " + dateDifference);
    // With sec 2.1 the limit is 2100 ms; before the first onStart `startTime` is 0, so the
    // difference is the full clock time and this returns false.
    return dateDifference < (1000 * sec);
  }

  public void fetchAd() {
    // Skips loading while a fresh ad is already held, so repeated calls from showAdIfAvailable do
    // not replace it.
    if (isAdAvailable()) {
      return;
    }
    loadCallback =
            new AppOpenAd.AppOpenAdLoadCallback() {
              @Override
              public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                loadTime = (new Date()).getTime();
                Log.e("fff", "#############fetchAd ad loaded");

                // When the load finishes within 2.1 s of the last onStart, CJni.wi_StartChainWolf
                // is set to 1 before showAdIfAvailable is called; CJni.wi_StartPopularDefer is set
                // to 1 after every load.
                if (isStartedWithin(2.1f)) {
                    CJni.wi_StartChainWolf = 1;
                    Log.e("fff", "#####1 wi_StartChainWolf =" + CJni.wi_StartChainWolf);
                  showAdIfAvailable();
                }
                CJni.wi_StartPopularDefer = 1;
                Log.e("fff", "#####1 wi_StartPopularDefer =" + CJni.wi_StartPopularDefer);
              }
            };
    AdRequest request = createAdRequest();
    AppOpenAd.load(application, AD_UNIT_ID, request, 2,
            loadCallback);
  }

  private AdRequest createAdRequest() {
    return new AdRequest.Builder().build();
  }

  private boolean isLoadedWithinHours(long hours) {
    long dateDifference = (new Date()).getTime() - this.loadTime;
    long numMilliSecondsPerHour = 3600000;
    // For 4 hours the limit is 4 × 3,600,000 = 14,400,000 ms after `loadTime`.
    return (dateDifference < (numMilliSecondsPerHour * hours));
  }

  public boolean isAdAvailable() {
    Log.e("fff", "isAdAvailable appOpenAd= " + appOpenAd);
    Log.e("fff", "isAdAvailable isLoadedWithinHours(4)= " + isLoadedWithinHours(4));

    // Null is checked first, so an ad counts as usable only if one has loaded and it is under four
    // hours old.
    return appOpenAd != null && isLoadedWithinHours(4);
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle bundle) {

  }

  @Override
  public void onActivityStarted(Activity activity) {
    // Started and resumed both record the activity, so `currentActivity` follows whichever
    // activity came to the front last.
    currentActivity = activity;
  }

  @Override
  public void onActivityResumed(Activity activity) {
    currentActivity = activity;
  }

  @Override
  public void onActivityStopped(Activity activity) {
  }

  @Override
  public void onActivityPaused(Activity activity) {
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    // Cleared when any activity is destroyed, even one that is not the current one.
    currentActivity = null;
  }

  /**
   * Show the ad if one isn't already showing.
   */
  public void showAdIfAvailable() {
    Log.e("fff", "showAdIfAvailable");
    Log.e("fff", "isShowing = " + isShowing);
    if (!isShowing && isAdAvailable() && CJni.wi_StartChainWolf == 0) {
      Log.e("fff", "#####Will show ad.");

      // The flags are set before showing, which stops another call from starting a second show
      // until CJni.wi_StartChainWolf is reset to 0.
      CJni.wi_StartPopularDefer = 0;
      CJni.wi_StartChainWolf = 1;
      FullScreenContentCallback fullScreenContentCallback =
              new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                  // Dropping the shown ad before calling fetchAd makes isAdAvailable false, so the
                  // fetch actually starts a new load.
                  appOpenAd = null;
                  isShowing = false;
                  fetchAd();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                }

                @Override
                public void onAdShowedFullScreenContent() {
                  isShowing = true;
                }
              };
      appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
      appOpenAd.show(currentActivity);
      Log.e("fff", "##################currentActivity " + currentActivity);
    } else {
      Log.e("fff", "Can not show ad.");
      // Also reached while an ad is showing or CJni.wi_StartChainWolf is non-zero; fetchAd then
      // returns early if a fresh ad is already held.
      fetchAd();
    }
  }
}
