/*
 * Checks the native commands that leave the app, the daily reminder and the helpers native code
 * calls. It reads the intents AppHost records for other apps' activities, the scheduled alarm,
 * posted notifications and log lines. Each test starts a fresh game. send clears AppHost.outside,
 * passes one code, runs 100 ms and returns the first outside intent, or null when none was
 * started.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import primitive.man.solitaire.farm.free.R;

/** Native commands, the reminder and the helpers native code calls. */
@RunWith(RobolectricTestRunner.class)
public class CommandsTest {
    private static final String STORE = "market://details?id=primitive.man.solitaire.farm.free";

    private Game game;

    @Before
    public void launch() {
        game = AppHost.startGame();
    }

    private Intent send(int code) {
        AppHost.outside.clear();
        game.cppMsgSendToJava(code);
        AppHost.advance(100);
        return AppHost.outside.isEmpty() ? null : AppHost.outside.get(0);
    }

    @Test
    public void storePageForThisAndAnotherPackage() {
        // Codes 0 and 30 both lead to this app's store page. openPlayHome builds the same market
        // link for whatever package name it is given.
        assertEquals(STORE, send(0).getDataString());
        assertEquals(Intent.ACTION_VIEW, send(30).getAction());
        assertEquals(STORE, send(30).getDataString());

        AppHost.outside.clear();
        game.openPlayHome("some.pkg");
        AppHost.advance(100);
        assertEquals("market://details?id=some.pkg", AppHost.outside.get(0).getDataString());
    }

    @Test
    public void shareOpensChooserWithContentNameAndStoreLink() {
        // Code 1 is expected to open a chooser titled from a string resource around a share
        // intent. That intent's text begins with the content string, a space and the app name, and
        // ends with the web store link for this package.
        Intent chooser = send(1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(game.getString(R.string.title), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(game.getString(R.string.subject), share.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith(game.getString(R.string.content) + " " + game.getString(com.bytedance.R.string.app_name)));
        assertTrue(text.endsWith("https://play.google.com/store/apps/details?id=" + game.getPackageName()));
    }

    @Test
    public void quitFinishesGame() {
        // Code 2 destroys the game and leaves no running activity. Running six more seconds adds
        // no native calls, so nothing reports once the game is gone.
        send(2);
        assertTrue(game.isDestroyed());
        assertTrue(AppHost.running.isEmpty());
        int calls = AppHost.nativeCalls().size();
        AppHost.advance(6000);
        assertEquals(calls, AppHost.nativeCalls().size());
    }

    @Test
    public void reminderIsSetForTheComputedTimeAndPostsTheNotification() {
        // The alarm is expected on the same day at minute 0: hour 10 when the test runs before
        // 8:00, otherwise hour 20. For example, a run at 7:30 expects 10:00 and a run at 9:00
        // expects 20:00.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(game.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        Calendar now = Calendar.getInstance();
        assertEquals(now.get(Calendar.HOUR_OF_DAY) < 8 ? 10 : 20, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        assertEquals(now.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
        Intent reminder = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("164_NOTIFICATION_MESSAGE", reminder.getAction());

        // The saved broadcast intent is handed straight to the receiver. It must post a
        // notification on the channel named after the app, titled with the app name, whose tap
        // opens the launcher activity text_love.
        new woman_item().onReceive(RuntimeEnvironment.getApplication(), reminder);
        Notification notification = shadowOf(game.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        String appName = game.getString(com.bytedance.R.string.app_name);
        assertEquals(appName, notification.getChannelId());
        assertEquals(appName, notification.extras.getString(Notification.EXTRA_TITLE));
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(text_love.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void helpersForNativeCode() {
        DisplayMetrics metrics = game.getResources().getDisplayMetrics();
        // Density is fixed at 2 before Crazy is called, so the expected 38 does not rest on the
        // runtime's default screen density.
        metrics.density = 2f;
        assertEquals(38, Game.Crazy(game, 75));

        // Both static notifiers are expected to reach the native side, seen as "name argument"
        // lines under the native tag. The toast helper logs its text under TToast.
        Game.notifyDeafItem(7);
        Game.OpaqueSeemOfferwallCoins(30);
        assertTrue(AppHost.nativeCalls().contains("notifyItemBought 7"));
        assertTrue(AppHost.nativeCalls().contains("notifyOfferwallCoinsGot 30"));

        creation_prefix.show(game, "hello");
        assertEquals("toast msg: hello", ShadowLog.getLogsForTag("TToast").get(0).msg);
    }
}
