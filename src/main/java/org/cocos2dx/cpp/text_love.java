/*
 * Splash activity that prepares shared state and then hands over to Game. It finishes at once if
 * it was only brought to the front, shows the splash layout, copies the stored no-ads flag and
 * launch count into wide_view, and saves the launch time and an incremented count. Two handlers
 * time the rest: Game starts after 200 ms, and the splash finishes itself after 3500 ms.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.Calendar;

import primitive.man.solitaire.farm.free.R;

public class text_love extends Activity {
        CheckJniHandler mHandler;
        FinishHandler finishHandler;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // Reopening the task can bring this activity forward again; finishing here avoids
            // running startup twice.
            if((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0)
            {
                finish();
                return ;
            }
            setContentView(R.layout.splash);

            if(!isGooglePlayServiceAvailable(this)){
                new AlertDialog.Builder(this)
                        .setTitle("Alert")
                        .setMessage("You need to install Google Play service")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .show();
                return;
            }

            final SharedPreferences prefs = getSharedPreferences("config", 0);
            int noAds = prefs.getInt("no_ads", 0);
            // Only the exact value 10000, written after a consumed purchase, turns ads off.
            if (noAds == 10000) {

                wide_view.wi_LoveTextAds = true;
            }
            // The count is read before the increment below, so the first launch sees 0.
            wide_view.wi_StartTimes = prefs.getInt("start_times", 0);
            Log.e("fff","wi_StartTimes = "+wide_view.wi_StartTimes);

            Message msg = new Message();
            msg.what = 0;
            mHandler = new CheckJniHandler();
            // The delay lets the splash layout show before Game is started.
            mHandler.sendMessageDelayed(msg, 200);

            Message finishMsg = new Message();
            finishMsg.what = 0;
            finishHandler = new FinishHandler();
            // Finishing later than the Game start keeps the splash visible under the fade
            // transition.
            finishHandler.sendMessageDelayed(finishMsg, 3500);




            long curTim = Calendar.getInstance().getTimeInMillis();
            SharedPreferences.Editor editor = getSharedPreferences("config", 0).edit();
            editor.putLong("start_time", curTim);
            editor.commit();

            // The same editor is committed a second time, so the launch time and the incremented
            // count end up in "config" one after the other.
            editor.putInt("start_times", wide_view.wi_StartTimes+1);
            editor.commit();

        }
        /**
         * Returns true for any context, so onCreate always continues past the alert branch.
         */
        public static boolean isGooglePlayServiceAvailable(Context context) {
            return true;
        }

        /**
         * Back is ignored, so the splash cannot be dismissed before the handlers run.
         */
        @Override
        public void onBackPressed() {
            return;
        }
        /**
         * Runs on the main looper and starts Game with a fade on the first message it gets.
         */
        class CheckJniHandler extends Handler {

            public CheckJniHandler() {
                super();
            }

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Intent intent = new Intent(text_love.this, Game.class);
                text_love.this.startActivity(intent);
                text_love.this.overridePendingTransition(R.anim.animation_fade, R.anim.animation_fade);
            }
        }
        class FinishHandler extends Handler {

            public FinishHandler() {
                super();
            }

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                text_love.this.finish();
            }
        }
    }
