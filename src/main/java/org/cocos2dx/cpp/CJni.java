package org.cocos2dx.cpp;

import android.app.Activity;

/**
 * State shared between the activities, the app-open ad and the engine helper.
 */
public class CJni {
    /** The Game activity, handed to Cocos2dxHelper.init on tick 3. */
    public static Activity wi_Unmanaged = null;
    /** The app-open ad manager, published on its first foreground start. */
    public static AppOpenManager wi_AppOpenManager = null;
    public static int wi_StartChainWolf = 0;
    public static int wi_StartPopularDefer = 0;
}
