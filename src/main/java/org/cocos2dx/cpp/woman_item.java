/*
 * Broadcast receiver that posts a single app notification which opens the splash activity when
 * tapped.
 */
package org.cocos2dx.cpp;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import primitive.man.solitaire.farm.free.R;

public class woman_item extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Posted on the channel Game creates, whose id is app_name; a tap opens the launcher.
        String appName = context.getString(com.bytedance.R.string.app_name);
        // The tap intent starts text_love, so the normal splash path runs before Game.
        PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, text_love.class), PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new Notification.Builder(context, appName)
                .setSmallIcon(R.drawable.bg)
                .setContentTitle(appName)
                .setContentIntent(open)
                .setAutoCancel(true)
                .build();
        // The id parses from "164" to 164, so each new post replaces the previous notification
        // instead of adding another.
        context.getSystemService(NotificationManager.class).notify(Integer.parseInt(wide_view.wi_Hall), notification);
    }
}
