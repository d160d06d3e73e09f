/*
 * Does the same work as BackgroundProcessRunnable for a screen-off, without checking whether any
 * activity is started. A screen-on run does nothing.
 */
package com.prilania.cysdk.runnable;

import com.prilania.cysdk.collection.ActivityLifecycleListener;
import com.prilania.cysdk.consts.ConstFile;

/**
 * A locked screen counts as the background: its time is kept for the session rule and the pending
 * events are uploaded. The screen coming on changes nothing until a page resumes.
 */
public class ScreenStateRunnable implements Runnable {
    private final boolean mScreenOn;

    public ScreenStateRunnable(boolean screenOn) {
        mScreenOn = screenOn;
    }

    @Override
    public void run() {
        // A screen-off while the app is already in the background replaces the earlier time with
        // the later one.
        if (!mScreenOn) {
            ActivityLifecycleListener listener = ActivityLifecycleListener.getInstance();
            listener.getCyConfig().setBackGroudProcessTime(System.currentTimeMillis());
            listener.getHandler().sendEmptyMessage(ConstFile.MSG_FLUSH);
        }
    }
}
