/*
 * Decides, when a page comes to the front, whether to replace CYConfig.sessionId with a fresh
 * random UUID. It uses the background time left by BackgroundProcessRunnable or
 * ScreenStateRunnable.
 */
package com.prilania.cysdk.runnable;

import com.prilania.cysdk.collection.ActivityLifecycleListener;
import com.prilania.cysdk.collection.CYConfig;
import com.prilania.cysdk.consts.ConstFile;

import java.util.UUID;

/**
 * A page came to the front: a new session starts when there is none yet, or when the app was in
 * the background (or the screen locked) for longer than ConstFile.SESSION_INTERVAL.
 */
public class ForegroundProcessRunnable implements Runnable {
    private final ActivityLifecycleListener mListener;

    public ForegroundProcessRunnable(ActivityLifecycleListener listener) {
        mListener = listener;
    }

    @Override
    public void run() {
        long background = mListener.getCyConfig().getBackGroudProcessTime();
        // A background time of -1 (cleared) or 0 never starts a session. A time stamped 40000 ms
        // ago is past the 30000 ms interval and starts one, while one from 20000 ms ago does not.
        if (CYConfig.sessionId.isEmpty()
                || (background > 0 && System.currentTimeMillis() - background > ConstFile.SESSION_INTERVAL)) {
            CYConfig.sessionId = UUID.randomUUID().toString();
        }
    }
}
