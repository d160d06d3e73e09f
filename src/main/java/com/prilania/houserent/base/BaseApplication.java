/*
 * Stores the Application in a static field during onCreate, so getInstance returns null before
 * then, and starts CY tracing with isTest cleared first.
 */
package com.prilania.houserent.base;

import android.app.Application;

import com.prilania.cysdk.collection.CYConfig;
import com.prilania.cysdk.collection.CYIO;

/**
 * 持有全局Application实例，并启动数据采集
 */
public class BaseApplication extends Application {
    private static BaseApplication ourInstance;

    public static synchronized BaseApplication getInstance() {
        return ourInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ourInstance = this;
        CYConfig.isTest = false;
        CYIO.startTracing(getApplicationContext(), "YOUR_CY_APP_ID");
    }

}
