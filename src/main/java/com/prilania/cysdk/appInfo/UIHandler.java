/*
 * Posts runnables to the looper given to createHandlerOnThread. That method must be called first,
 * since post and postDelayed use its handler, and a later call replaces it.
 */
package com.prilania.cysdk.appInfo;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread for the SDK's background threads.
 */
public class UIHandler {
    private static Handler sHandler;

    public static void createHandlerOnThread(Looper looper) {
        sHandler = new Handler(looper);
    }

    public static void post(Runnable runnable) {
        sHandler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        sHandler.postDelayed(runnable, delayMillis);
    }
}
