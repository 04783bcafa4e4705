/*
 * Hosts the cocos2d-x game view as an Android activity and turns numeric commands from native code
 * into Android actions. onCreate lays a full-screen splash image over the content, records the
 * launch time and starts a one-second tick on CheckJniHandler, which re-posts message 20000 to
 * itself. The tick counter `count` staggers startup work: helper init at tick 3, splash hidden at
 * ticks 4 and 5, ad loading at tick 5, then readiness reports every third tick and any queued
 * video ad. cppMsgSendToJava posts native commands to the same handler, so `count`, `lastShowAd`
 * and `showVideo` are all read and written on the one thread that created the handler.
 */
package org.cocos2dx.cpp;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ironsource.mediationsdk.IronSource;
import com.tendcloud.tenddata.TalkingDataSDK;

import java.util.Calendar;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;

import primitive.man.solitaire.farm.free.R;

public class Game extends hall_introspection {

    /**
     * Only writes the name to the log; nothing is sent anywhere else.
     */
    public static void sendStatistics(String name) {
        Log.e("fff", "sendStatistics" + name);
    }

    /**
     * Assigned in onCreate, so cppMsgSendToJava and the tick loop both depend on onCreate having
     * run first; before that the field is null.
     */
    CheckJniHandler checkHandler;

    /**
     * Null until showSplash runs; hideSplash checks for null so it can be called at any time.
     */
    private ImageView splashView = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The splash is added before anything else starts, and the tick handler hides it on ticks
        // 4 and 5, roughly four seconds later.
        showSplash();
        super.onCreate(savedInstanceState);
        // Handler is created with no Looper argument, so it binds to the thread running onCreate
        // and every message it handles runs there.
        checkHandler = new CheckJniHandler();
        Message msg = new Message();
        msg.what = 20000;
        // This single delayed message starts a loop, because each tick handled for code 20000
        // posts the next one a second later.
        checkHandler.sendMessageDelayed(msg, 1000);
        // The handler passes this stored activity to Cocos2dxHelper.init on tick 3.
        CJni.wi_Unmanaged = this;
        this.init();

        createNotificationChannel();

        Calendar date = Calendar.getInstance();
        long start = date.getTimeInMillis();
        // commit writes synchronously, so start_time is on disk before onCreate continues.
        SharedPreferences prefs = Game.this.getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("start_time", start);
        editor.commit();

        // Picks a fixed time later the same day: before 08:00 it becomes 10:00:00, otherwise
        // 20:00:00; for example 07:30 gives 10:00:00 and 09:15 gives 20:00:00.
        if (date.get(Calendar.HOUR_OF_DAY) < 8) {
            date.set(Calendar.HOUR_OF_DAY, 10);
            date.set(Calendar.MINUTE, 0);
            date.set(Calendar.SECOND, 0);
        } else {
            date.set(Calendar.HOUR_OF_DAY, 20);
            date.set(Calendar.MINUTE, 0);
            date.set(Calendar.SECOND, 0);
        }

        Intent intent = new Intent(getApplicationContext(), woman_item.class);
        intent.setAction(wide_view.wi_Hall + "_NOTIFICATION_MESSAGE");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, date.getTimeInMillis(), pendingIntent);

    }


    /**
     * The image is stretched with FIT_XY to fill the whole window, and it is added on top of
     * whatever content is already set.
     */
    private void showSplash() {
        splashView = new ImageView(this);
        splashView.setImageResource(R.drawable.bg);
        splashView.setScaleType(ImageView.ScaleType.FIT_XY);
        Game.this.addContentView(splashView, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
    }

    /**
     * GONE hides the splash and frees its layout space, but the view stays attached to the window.
     */
    public void hideSplash() {
        if (splashView != null) {
            splashView.setVisibility(View.GONE);
        }
    }

    /**
     * The app_name string is used as the channel id, name and description; creating a channel that
     * already exists with the same values does nothing, so calling this on every launch is
     * harmless.
     */
    private void createNotificationChannel() {
        // Notification channels exist only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(getString(com.bytedance.R.string.app_name), getString(com.bytedance.R.string.app_name), importance);
            channel.setDescription(getString(com.bytedance.R.string.app_name));
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    public void FifthPronounceAdMid() {
    }

    public void showNativeManifest() {
    }

    public void winLevel(final int level) {
    }

    /**
     * After the superclass handling, native code is told about the watched video with an empty
     * reward name.
     */
    @Override
    public void onRewardedVideoComplete() {
        super.onRewardedVideoComplete();

        Log.e("onRewardedVideoComplete", "onRewardedVideoComplete");
        sendVideoWatched("");
    }

    /**
     * Opens the store details page for the given package; startActivity throws
     * ActivityNotFoundException if no installed app handles the market scheme.
     */
    public void openPlayHome(String packageName) {

        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(goToMarket);
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Arguments are red, green, blue, alpha, depth and stencil bits: an RGB565 surface with no
        // alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Incremented once per tick, so it counts roughly seconds since onCreate; the ad throttle in
     * the handler measures gaps with it.
     */
    int count = 0;

    @Override
    public void onDestroy() {
        checkHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public static native void sendVideoWatched(String rewardName);

    /**
     * Value of `count` when an interstitial or code-9 ad was last requested; 0 means none yet,
     * which lets the first request through at once.
     */
    int lastShowAd = 0;

    /**
     * cpp call java method
     * msg attribute indicates which button was pressed in cpp layer
     */
    public void cppMsgSendToJava(int msg) {
        // Posting rather than acting directly means the work always runs on the handler's thread,
        // whatever thread the native caller is on.
        Message msgOne = new Message();
        msgOne.what = msg;
        checkHandler.sendMessage(msgOne);
    }

    /**
     * One handler serves both the startup tick (code 20000) and the native command codes; the tick
     * branch returns early so it never reaches the switch.
     */
    class CheckJniHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any exception thrown while handling a message is caught here and dropped without
            // logging.
            try {
                if (msg.what == 20000) {
                    ++count;
                    // With the checks below the schedule is: tick 3 initialises the helper, ticks
                    // 4 and 5 hide the splash, tick 5 loads ads.
                    if (count > 3 && count <= 5) {
                        hideSplash();
                    }
                    if (count == 3) {
                        // The inner catch lets the rest of this tick run even if helper
                        // initialisation or the OAID request throws.
                        try {
                            Cocos2dxHelper.init(CJni.wi_Unmanaged);
                            TalkingDataSDK.getOAID(Game.this);
                        } catch (Exception e) {
                        }
                    }
                    if (count == 5) {
                        loadAds();
                    }

                    // True for ticks 5, 8, 11, 14 and so on, so video and offerwall readiness is
                    // reported to native code every three seconds once ads have started loading.
                    if (count % 3 == 2 && count >= 5) {
                        if (isRewardedVideoReady()) {
                            sendVideoStatus(1);
                        } else {
                            sendVideoStatus(0);
                        }
                        if (isOfferwallReady()) {
                            sendOfferwallStatus(1);
                        } else {
                            sendOfferwallStatus(0);
                        }
                    }
                    // Code 8 only sets the flag; the video is shown on the next tick, up to a
                    // second later, and the flag is cleared first so it shows once per request.
                    if (showVideo) {
                        showVideo = false;
                        showRewardedVideo();
                    }


                    // A fresh Message is needed because the one being handled is recycled by the
                    // Looper after handleMessage returns.
                    Message msgOne = new Message();
                    msgOne.what = 20000;
                    checkHandler.sendMessageDelayed(msgOne, 1000);
                    return;
                }
                // Command codes sent by native code through cppMsgSendToJava; codes not listed
                // here are ignored.
                switch (msg.what) {
                    // Codes 0 and 30 both open this app's own store page.
                    case 0: {
                        Log.e("fff", "##### show good");
                        String packageName = getPackageName();
                        Uri uri = Uri.parse("market://details?id=" + packageName);
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(goToMarket);
                        break;
                    }
                    case 30: {
                        String packageName = getPackageName();
                        Uri uri = Uri.parse("market://details?id=" + packageName);
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(goToMarket);
                        break;
                    }
                    // Opens a share chooser whose text is the content string, the app name and a
                    // store link built from this package name.
                    case 1: {
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.subject));

                        sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.content) + " " + getResources().getString(com.bytedance.R.string.app_name) + " \n https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.title)));
                        break;
                    }
                    case 2: {
                        finish();
                        break;
                    }
                    case 3: {
                        Log.e("fff", "##### show ad");
                        // Requests an interstitial only on the first call or when more than 20
                        // ticks have passed: with lastShowAd 10, tick 31 shows (gap 21) but tick
                        // 30 does not (gap 20).
                        if (count - lastShowAd > 20 || lastShowAd == 0) {
                            showInterstitialAd();
                            lastShowAd = count;
                        }
                        break;
                    }
                    case 8: {
                        Log.e("fff", "##### show video ad");
                        // Deferred to the tick branch, which calls showRewardedVideo.
                        showVideo = true;
                        break;
                    }
                    case 7: {
                        Log.e("fff", "##### show more");
                        showOfferwall();
                        break;
                    }
                    case 6: {
                        Log.e("fff", "##### show rate");
                        break;
                    }
                    case 9: {
                        // Shares `lastShowAd` with code 3, so a recent ad of either kind blocks
                        // the other for the same 20 ticks.
                        if (count - lastShowAd > 20 || lastShowAd == 0) {
                            showAdmobInterstitialAd();
                            lastShowAd = count;
                        }
                        break;
                    }
                    case 10: {
                        Log.e("fff", "#####  ANDROID_MSG_SHOW_OFFWALL");
                        break;
                    }
                    // Loads the same ad set as tick 5, then the IronSource interstitial only when
                    // none is ready, then the AdMob ads.
                    case 201: {
                        loadAds();
                        Log.e("fff", "#####  ANDROID_MSG_LOAD_ADS?????????????");
                        if(!IronSource.isInterstitialReady())
                            IronSource.loadInterstitial();
                        loadAdmobAds();
                        break;
                    }

                    case 35: {
                        Log.e("fff", "##### ANDROID_MSG_SHOW_START_AD");
                        // The AppOpenManager instance registers itself here on its first ON_START;
                        // until then the request is skipped.
                        if (CJni.wi_AppOpenManager != null) {
                            CJni.wi_AppOpenManager.showAdIfAvailable();
                        }
                        break;
                    }

                    // Codes 51 to 109 all map to item `code - 50`, so 51 buys item 1, 89 buys item
                    // 39 and 95 buys item 45.
                    case 51:
                        buyItem(1);
                        break;
                    case 52:
                        buyItem(2);
                        break;
                    case 53:
                        buyItem(3);
                        break;
                    case 54:
                        buyItem(4);
                        break;
                    case 55:
                        buyItem(5);
                        break;
                    case 56:
                        buyItem(6);
                        break;
                    case 57:
                        buyItem(7);
                        break;
                    case 58:
                        buyItem(8);
                        break;
                    case 59:
                        buyItem(9);
                        break;
                    case 60:
                        buyItem(10);
                        break;
                    case 61:
                        buyItem(11);
                        break;
                    case 62:
                        buyItem(12);
                        break;
                    case 63:
                        buyItem(13);
                        break;
                    case 64:
                        buyItem(14);
                        break;
                    case 65:
                        buyItem(15);
                        break;
                    case 66:
                        buyItem(16);
                        break;
                    case 67:
                        buyItem(17);
                        break;
                    case 68:
                        buyItem(18);
                        break;
                    case 69:
                        buyItem(19);
                        break;
                    case 70:
                        buyItem(20);
                        break;
                    case 71:
                        buyItem(21);
                        break;
                    case 72:
                        buyItem(22);
                        break;
                    case 73:
                        buyItem(23);
                        break;
                    case 74:
                        buyItem(24);
                        break;
                    case 75:
                        buyItem(25);
                        break;
                    case 76:
                        buyItem(26);
                        break;
                    case 77:
                        buyItem(27);
                        break;
                    case 78:
                        buyItem(28);
                        break;
                    case 79:
                        buyItem(29);
                        break;
                    case 80:
                        buyItem(30);
                        break;
                    case 81:
                        buyItem(31);
                        break;
                    case 82:
                        buyItem(32);
                        break;
                    case 83:
                        buyItem(33);
                        break;
                    case 84:
                        buyItem(34);
                        break;
                    case 85:
                        buyItem(35);
                        break;
                    case 86:
                        buyItem(36);
                        break;
                    case 87:
                        buyItem(37);
                        break;
                    case 88:
                        buyItem(38);
                        break;
                    case 89:
                        buyItem(39);
                        break;
                    case 90:
                    case 91:
                    case 92:
                    case 93:
                    case 94:
                    case 95:
                    case 96:
                    case 97:
                    case 98:
                    case 99:
                    case 100:
                    case 101:
                    case 102:
                    case 103:
                    case 104:
                    case 105:
                    case 106:
                    case 107:
                    case 108:
                    case 109:
                        buyItem(msg.what - 50);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Converts pixels to density-independent units by dividing by the screen density and rounding
     * half up: 75 px at density 2.0 gives 37.5 + 0.5 = 38.
     */
    public static int Crazy(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public void hideNativeCryptography() {
        Log.e("fff", "############# hideNative ");
    }

    public static native void notifyItemBought(int itemIndex);

    public static native void notifyOfferwallCoinsGot(int coins);

    public static native void notifyShowOurBigAd(int type);

    public static native void sendOfferwallStatus(int status);

    /**
     * Logs the item id and forwards it unchanged to native code through notifyItemBought.
     */
    public static void notifyDeafItem(int itemId) {
        Log.e("fff", "#####notifyDeafItem = " + itemId);
        notifyItemBought(itemId);
    }

    /**
     * Logs the coin count and forwards it unchanged to native code.
     */
    public static void OpaqueSeemOfferwallCoins(int coins) {
        Log.e("fff", "#####OpaqueSeemOfferwallCoins = " + coins);
        notifyOfferwallCoinsGot(coins);
    }

    /**
     * Runs on tick 5 and again for code 201, so these three loaders can be called more than once
     * per session.
     */
    public void loadAds() {
        Log.e("fff", "#############################loadAds#######################");
        loadTbScreenVideoPay();
        loadAgeAd();
        loadTTExpressDrop();
    }

    /**
     * Set by code 8 and cleared by the tick that shows the video; both run on the handler thread.
     */
    boolean showVideo = false;

    public static native void sendVideoStatus(int status);
}
