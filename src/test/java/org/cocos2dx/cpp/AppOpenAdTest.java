/*
 * Drives one app-open ad cycle through AppHost and counts log lines under the AppOpenAd tag and
 * the fff tag that AppOpenManager writes to. The first start only loads an ad, and a stop and
 * restart of the game activity shows it. The dismissal path then starts the next load, and a later
 * request from native code is turned away while CJni.wi_StartChainWolf stays 1.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The app-open ad on each foreground start. One test only: the process lifecycle is per JVM. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenAdTest {

    private static long count(String tag, String prefix) {
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.startsWith(prefix)).count();
    }

    @Test
    public void firstStartLoadsReturnShowsThenNextLoads() {
        AppHost.startGame();
        assertNotNull(CJni.wi_AppOpenManager);
        assertEquals(1, count("AppOpenAd", "load"));
        assertEquals(0, count("AppOpenAd", "shown"));
        // wi_StartPopularDefer is set to 1 at the end of every completed load, so this confirms
        // the first load finished.
        assertEquals(1, CJni.wi_StartPopularDefer);

        ActivityController<? extends Activity> game = AppHost.front();
        game.pause().stop();
        AppHost.advance(1000);
        game.restart().resume();
        assertEquals(1, count("AppOpenAd", "shown"));
        assertEquals(1, CJni.wi_StartChainWolf);
        assertEquals(0, CJni.wi_StartPopularDefer);

        AppHost.advance(100);
        assertEquals(2, count("AppOpenAd", "load"));

        // Code 35 asks again: wi_StartChainWolf is still 1, so nothing shows and the held ad stays.
        long asked = count("fff", "showAdIfAvailable");
        AppHost.game().cppMsgSendToJava(35);
        AppHost.advance(100);
        assertEquals(asked + 1, count("fff", "showAdIfAvailable"));
        assertEquals(1, count("AppOpenAd", "shown"));
        assertEquals(2, count("AppOpenAd", "load"));
    }
}
