/*
 * Checks after an activity stop whether the app still has a started activity. If it has none, this
 * records the background time that ForegroundProcessRunnable compares with SESSION_INTERVAL and
 * asks the upload handler to flush.
 */
package com.prilania.cysdk.runnable;

import com.prilania.cysdk.collection.ActivityLifecycleListener;
import com.prilania.cysdk.consts.ConstFile;

/**
 * An activity stopped: when none is started any more, the app is in the background, so that time
 * is kept for the session rule and the pending events are uploaded.
 */
public class BackgroundProcessRunnable implements Runnable {
    private final ActivityLifecycleListener mListener;

    public BackgroundProcessRunnable(ActivityLifecycleListener listener) {
        mListener = listener;
    }

    @Override
    public void run() {
        if (!mListener.isRunningForeground()) {
            mListener.getCyConfig().setBackGroudProcessTime(System.currentTimeMillis());
            // The flush message is queued behind any events already sent to that handler, so those
            // events go out in this batch.
            mListener.getHandler().sendEmptyMessage(ConstFile.MSG_FLUSH);
        }
    }
}
