/*
 * The host: starts the app under Robolectric the way Android would, lets virtual time pass and
 * prints the Android log and every activity intent that the app starts. Surefire's default run
 * skips this class; run it with
 *   mvn -q test -Dtest=AppHost -Dcodes=8,7,3
 * where the optional codes are handed one by one, a second apart, to the running Game's
 * cppMsgSendToJava, as native code would. The tests launch the app through it as well.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppHost {

    /** The app's live activities, the one in front last. */
    static final List<ActivityController<? extends Activity>> running = new ArrayList<>();

    /** Intents the app started for activities of other apps, such as the store or a chooser. */
    static final List<Intent> outside = new ArrayList<>();

    /** MyApplication is already created by Robolectric; then the startup provider and the launcher. */
    static void launch() {
        running.clear();
        outside.clear();
        Robolectric.setupContentProvider(InitializationProvider.class);
        Context app = RuntimeEnvironment.getApplication();
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Launches the app and lets Game's startup ticks run until ads are loaded. */
    static Game startGame() {
        launch();
        advance(6000);
        return game();
    }

    static void start(Intent intent) {
        System.out.println("[host] start " + Uri.decode(intent.toUri(0)));
        ActivityController<? extends Activity> below = front();
        if (below != null) {
            below.pause();
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            running.add(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (below != null) {
            below.stop();
        }
    }

    /** Lets virtual time pass in small steps, starting and ending activities as Android would. */
    static void advance(long millis) {
        for (long passed = 0; passed < millis; passed += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                    start(intent);
                } else {
                    Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
                    System.out.println("[host] opens " + Uri.decode(intent.toUri(0) + (inner == null ? "" : " with " + inner.toUri(0))));
                    outside.add(intent);
                }
            }
            for (ActivityController<? extends Activity> controller : new ArrayList<>(running)) {
                if (controller.get().isFinishing()) {
                    System.out.println("[host] finished " + controller.get().getLocalClassName());
                    if (controller == front()) {
                        controller.pause().stop();
                    }
                    controller.destroy();
                    running.remove(controller);
                }
            }
        }
    }

    static ActivityController<? extends Activity> front() {
        return running.isEmpty() ? null : running.get(running.size() - 1);
    }

    static Game game() {
        for (ActivityController<? extends Activity> controller : running) {
            if (controller.get() instanceof Game) {
                return (Game) controller.get();
            }
        }
        return null;
    }

    /** What the native stand-in was told, one "name argument" line a call. */
    static List<String> nativeCalls() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("native")) {
            calls.add(item.msg);
        }
        return calls;
    }

    @Test
    public void run() {
        ShadowLog.stream = System.out;
        launch();
        advance(10_000);
        for (String code : System.getProperty("codes", "").split(",")) {
            if (!code.isBlank() && game() != null) {
                System.out.println("[host] code " + code.trim());
                game().cppMsgSendToJava(Integer.parseInt(code.trim()));
                advance(1000);
            }
        }
        advance(1000);
    }
}
