/*
 * Sets the stored background time to -1, which ForegroundProcessRunnable's check treats as no
 * background time. A later resume therefore cannot start a session from an old time.
 */
package com.prilania.cysdk.runnable;

import com.prilania.cysdk.collection.ActivityLifecycleListener;

/**
 * Runs after ForegroundProcessRunnable: the app is in front again, so the time it went to the
 * background or the screen was locked is cleared.
 */
public class RefreshOnBackgroundOrLockScreenRunnable implements Runnable {
    private final ActivityLifecycleListener mListener;

    public RefreshOnBackgroundOrLockScreenRunnable(ActivityLifecycleListener listener) {
        mListener = listener;
    }

    @Override
    public void run() {
        mListener.getCyConfig().setBackGroudProcessTime(-1L);
    }
}
