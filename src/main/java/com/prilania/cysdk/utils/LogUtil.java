/*
 * Every method checks CYConfig.DEBUG on each call, so switching it at run time takes effect at
 * once.
 */
package com.prilania.cysdk.utils;

import android.util.Log;

import com.prilania.cysdk.collection.CYConfig;

/**
 * Logs only while CYConfig.DEBUG is on.
 */
public class LogUtil {

    public static void i(String tag, String msg) {
        if (CYConfig.DEBUG) Log.i(tag(tag), msg);
    }

    public static void w(String tag, String msg) {
        if (CYConfig.DEBUG) Log.w(tag(tag), msg);
    }

    public static void e(String tag, String msg) {
        if (CYConfig.DEBUG) Log.e(tag(tag), msg);
    }

    public static void e(String tag, String msg, Throwable e) {
        if (CYConfig.DEBUG) Log.e(tag(tag), msg, e);
    }

    /**
     * A null or empty tag becomes CYIO, so callers can pass an empty tag, as UploadLogHandler
     * does.
     */
    private static String tag(String tag) {
        return StringUitl.isEmpty(tag) ? "CYIO" : tag;
    }
}
