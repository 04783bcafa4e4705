/*
 * Checks the launcher activity text_love. On a normal launch it reads the stored launch count into
 * wide_view.wi_StartTimes and stores that count plus one along with the start time. It also
 * restores the bought-ads flag, shows an image and opens Game between 100 and 300 ms later with a
 * fade. Back does not finish it, but it is destroyed within 3.5 s. When brought to the front
 * instead, it finishes at once, counts nothing and starts no activity.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import primitive.man.solitaire.farm.free.R;

/** The launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launchCountsRestoresNoAdsOpensGameAndFinishes() {
        SharedPreferences config = RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE);
        // With start_times at 4, wi_StartTimes reads 4 and the stored count becomes 5. A no_ads
        // value of 10000 is expected to turn wi_LoveTextAds on.
        config.edit().putInt("start_times", 4).putInt("no_ads", 10000).commit();
        // Starting from false shows that the true seen after launch comes from the stored value.
        wide_view.wi_LoveTextAds = false;

        AppHost.launch();
        text_love launcher = (text_love) AppHost.front().get();
        assertEquals(4, wide_view.wi_StartTimes);
        assertEquals(5, config.getInt("start_times", 0));
        assertTrue(config.getLong("start_time", 0) > 0);
        assertTrue(wide_view.wi_LoveTextAds);
        assertTrue(shadowOf(launcher).getContentView() instanceof ImageView);

        AppHost.advance(100);
        assertNull(AppHost.game());
        AppHost.advance(200);
        assertTrue(AppHost.game() != null);
        assertEquals(R.anim.animation_fade, shadowOf(launcher).getPendingTransitionEnterAnimationResourceId());

        launcher.onBackPressed();
        assertFalse(launcher.isFinishing());
        AppHost.advance(3500);
        assertTrue(launcher.isDestroyed());
    }

    @Test
    public void broughtToFrontFinishesAtOnceWithoutCounting() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), text_love.class)
                .addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        text_love launcher = Robolectric.buildActivity(text_love.class, intent).setup().get();
        assertTrue(launcher.isFinishing());
        assertEquals(0, launcher.getSharedPreferences("config", Context.MODE_PRIVATE).getInt("start_times", 0));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
