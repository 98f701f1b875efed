/*
 * Initialises xUtils with this Application in onCreate, right after the platform's own setup, so
 * later database calls find it ready.
 */
package com.zenleto.dobogi;

import android.app.Application;

import org.xutils.x;

/**
 * Starts before any screen or receiver, so xUtils is ready for every x.getDb.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
    }
}
