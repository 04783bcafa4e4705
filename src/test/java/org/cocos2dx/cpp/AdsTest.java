/*
 * Checks how native commands sent through Game.cppMsgSendToJava reach the ad code: code 8 for the
 * rewarded video, 7 for the offerwall, 3 and 9 for interstitials and 201 for reloading. Each test
 * starts a fresh game with ads not bought. send passes one code and lets a second of virtual time
 * run. Shows are counted from log lines under the IronSource and InterstitialAd tags, and native
 * calls from the native log.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Interstitials, the rewarded video and the offerwall. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private Game game;

    @Before
    public void launch() {
        // Reset because wi_LoveTextAds is static and noInterstitialOnceAdsWereBought sets it to
        // true.
        wide_view.wi_LoveTextAds = false;
        game = AppHost.startGame();
    }

    private void send(int code) {
        game.cppMsgSendToJava(code);
        AppHost.advance(1000);
    }

    private static long shown(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.startsWith("shown")
                || item.msg.startsWith("interstitial shown")).count();
    }

    @Test
    public void rewardedVideoShowsOnTheNextTickAndReachesNativeCode() {
        // The test expects no sendVideoWatched within 100 ms but one within the next second, so
        // the video is shown on a later tick rather than at once.
        game.cppMsgSendToJava(8);
        AppHost.advance(100);
        assertTrue(AppHost.nativeCalls().stream().noneMatch(call -> call.startsWith("sendVideoWatched")));
        AppHost.advance(1000);
        assertTrue(AppHost.nativeCalls().contains("sendVideoWatched "));
    }

    @Test
    public void offerwallCoinsReachNativeCode() {
        send(7);
        assertTrue(AppHost.nativeCalls().contains("notifyOfferwallCoinsGot 10"));
    }

    @Test
    public void interstitialsShareOneThrottle() {
        // Three interstitial requests in quick succession produce one show in total. After 20 s of
        // virtual time, code 9 goes through.
        send(3);
        send(3);
        send(9);
        assertEquals(1, shown("IronSource"));
        assertEquals(0, shown("InterstitialAd"));
        AppHost.advance(20_000);
        send(9);
        assertEquals(1, shown("InterstitialAd"));
    }

    @Test
    public void noInterstitialOnceAdsWereBought() {
        wide_view.wi_LoveTextAds = true;
        send(3);
        send(9);
        assertEquals(0, shown("IronSource"));
        assertEquals(0, shown("InterstitialAd"));
    }

    @Test
    public void reloadLoadsInterstitialOnlyWhenNoneIsReady() {
        send(3);
        ShadowLog.clear();
        // After one IronSource interstitial was shown, 201 starts exactly one IronSource load and
        // writes one AdMob log line. A second 201 writes nothing under the IronSource tag.
        send(201);
        assertEquals(1, ShadowLog.getLogsForTag("IronSource").stream().filter(item -> item.msg.equals("interstitial loaded")).count());
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        ShadowLog.clear();
        send(201);
        assertTrue(ShadowLog.getLogsForTag("IronSource").isEmpty());
    }
}
