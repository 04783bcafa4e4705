/*
 * Robolectric tests that drive purchases through a started Game and check what each leaves behind:
 * BillingClient log lines, native calls recorded by AppHost, the no_ads value in the "config"
 * preferences and the static wide_view.wi_LoveTextAds flag. The stubbed billing client cancels
 * every flow, so the paid case hands a built Purchase straight to onPurchasesUpdated.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Purchases through the billing client, and the no-ads flag they leave. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    private Game game;

    @Before
    public void launch() {
        // The flag is static and the paid test sets it, so it is cleared before each game starts.
        wide_view.wi_LoveTextAds = false;
        game = AppHost.startGame();
    }

    private static List<String> billing() {
        return ShadowLog.getLogsForTag("BillingClient").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private SharedPreferences config() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    @Test
    public void buyingEndsUnpaidAndGrantsNothing() {
        game.cppMsgSendToJava(51);
        AppHost.advance(100);
        assertEquals(Arrays.asList("billing flow for cn1 ended unpaid"), billing());
        assertTrue(AppHost.nativeCalls().stream().noneMatch(call -> call.startsWith("notifyItemBought")));
        assertFalse(wide_view.wi_LoveTextAds);
        assertEquals(0, config().getInt("no_ads", 0));
    }

    @Test
    public void codesMapToItemsInRange() {
        // The expected cn45 for code 95, like cn1 for code 51, puts the item number 50 below the
        // code.
        game.cppMsgSendToJava(95);
        AppHost.advance(100);
        assertEquals(Arrays.asList("billing flow for cn45 ended unpaid"), billing());
        game.buyItem(0);
        // Neither 0 nor 60 adds a billing line, so the log still holds only the cn45 entry.
        game.buyItem(60);
        assertEquals(1, billing().size());
    }

    @Test
    public void paidPurchaseIsGrantedConsumedAndRestoredOnNextLaunch() {
        Purchase paid = new Purchase(Arrays.asList("cn5"), "token5", Purchase.PurchaseState.PURCHASED);
        game.onPurchasesUpdated(new BillingResult(BillingClient.BillingResponseCode.OK, ""), Arrays.asList(paid));
        assertTrue(AppHost.nativeCalls().contains("notifyItemBought 5"));
        assertEquals(Arrays.asList("consumed token5"), billing());
        // Index 1 is the second TalkingData entry; its fields read profile user, order order5,
        // amount 1, USD, payment google play, item coin5, count 1.
        assertEquals("onPay user order5 1 USD google play coin5 1", ShadowLog.getLogsForTag("TalkingDataSDK").get(1).msg);
        assertEquals(10000, config().getInt("no_ads", 0));
        assertTrue(wide_view.wi_LoveTextAds);

        // Cleared first so that only the new text_love launch can set it again.
        wide_view.wi_LoveTextAds = false;
        Robolectric.buildActivity(text_love.class).setup();
        assertTrue(wide_view.wi_LoveTextAds);
    }
}
