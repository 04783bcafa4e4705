/*
 * Follows Game's startup in virtual time. Within 300 ms of launch the engine view lies under a
 * visible image splash, the start time is stored and a notification channel named after the app
 * exists. By 3.3 s the engine helper and analytics have logged and CJni.wi_Unmanaged holds the
 * game, with no native call yet. By 5.3 s the splash is gone and video and offerwall readiness
 * have both been reported as 1.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Game's start and its startup ticks. */
@RunWith(RobolectricTestRunner.class)
public class GameStartTest {

    @Test
    public void splashOverEngineViewThenTicksInitHideAndReport() {
        AppHost.launch();
        AppHost.advance(300);
        Game game = AppHost.game();
        ViewGroup content = game.findViewById(android.R.id.content);
        // The engine surface is the first child and the splash the last, so the splash is drawn
        // over the engine view until it is hidden.
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        View splash = content.getChildAt(content.getChildCount() - 1);
        assertTrue(splash instanceof ImageView);
        assertEquals(View.VISIBLE, splash.getVisibility());
        assertTrue(game.getSharedPreferences("config", Context.MODE_PRIVATE).getLong("start_time", 0) > 0);
        String appName = game.getString(com.bytedance.R.string.app_name);
        assertNotNull(game.getSystemService(NotificationManager.class).getNotificationChannel(appName));

        AppHost.advance(3000);
        assertEquals(game, CJni.wi_Unmanaged);
        assertFalse(ShadowLog.getLogsForTag("Cocos2dxHelper").isEmpty());
        assertFalse(ShadowLog.getLogsForTag("TalkingDataSDK").isEmpty());
        // No native call before the splash hides means readiness is first reported on a later
        // tick.
        assertTrue(AppHost.nativeCalls().isEmpty());
        assertEquals(View.VISIBLE, splash.getVisibility());

        AppHost.advance(2000);
        assertEquals(View.GONE, splash.getVisibility());
        assertTrue(AppHost.nativeCalls().contains("sendVideoStatus 1"));
        assertTrue(AppHost.nativeCalls().contains("sendOfferwallStatus 1"));

        // Readiness is reported every third tick from tick 5 on: ticks 5 and 8 by now.
        AppHost.advance(3000);
        assertEquals(2, AppHost.nativeCalls().stream().filter("sendVideoStatus 1"::equals).count());
    }
}
