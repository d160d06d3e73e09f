/*
 * Hands the page name to CYIO.sendH5Logs and then asks the upload handler to flush, so whatever is
 * pending goes out right after.
 */
package com.prilania.cysdk.runnable;

import com.prilania.cysdk.collection.ActivityLifecycleListener;
import com.prilania.cysdk.collection.CYIO;
import com.prilania.cysdk.consts.ConstFile;

/**
 * The monitored web page's activity was destroyed: its H5 logs are uploaded.
 */
public class UploadH5LogRunnable implements Runnable {
    private final String mPageName;

    public UploadH5LogRunnable(String pageName) {
        mPageName = pageName;
    }

    @Override
    public void run() {
        CYIO.getInstance().sendH5Logs(mPageName);
        ActivityLifecycleListener.getInstance().getHandler().sendEmptyMessage(ConstFile.MSG_FLUSH);
    }
}
