package org.cocos2dx.cpp;

import android.app.Application;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Watches the app's foreground starts and shows or loads the app-open ad.
        new AppOpenManager(this);
    }
}
