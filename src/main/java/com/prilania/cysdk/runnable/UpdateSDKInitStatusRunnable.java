/*
 * Only sends MSG_FLUSH to the listener's handler. The upload and its empty-batch check happen in
 * UploadLogHandler.
 */
package com.prilania.cysdk.runnable;

import com.prilania.cysdk.collection.ActivityLifecycleListener;
import com.prilania.cysdk.consts.ConstFile;

/**
 * Once the SDK has run a while after its start, reports that start: what was collected so far is
 * uploaded.
 */
public class UpdateSDKInitStatusRunnable implements Runnable {

    @Override
    public void run() {
        ActivityLifecycleListener.getInstance().getHandler().sendEmptyMessage(ConstFile.MSG_FLUSH);
    }
}
