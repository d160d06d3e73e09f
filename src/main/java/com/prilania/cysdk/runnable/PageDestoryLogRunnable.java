/*
 * Captures the page's class name and the session id when the runnable is built, not when it runs.
 * The exit event therefore keeps the session it ended, even if a new one begins before run. run
 * hands the event to the listener and then sends MSG_FLUSH.
 */
package com.prilania.cysdk.runnable;

import android.app.Activity;

import com.prilania.cysdk.actions.VPAEvent;
import com.prilania.cysdk.collection.ActivityLifecycleListener;
import com.prilania.cysdk.collection.CYConfig;
import com.prilania.cysdk.consts.ConstFile;
import com.prilania.cysdk.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The last page was destroyed, so the app has left: an "exit" event for that page, with the session
 * it ends, then all that is pending is uploaded.
 */
public class PageDestoryLogRunnable implements Runnable {
    private final String mPageName;
    private final String mSessionId;

    public PageDestoryLogRunnable(Activity activity) {
        mPageName = activity.getClass().getName();
        mSessionId = CYConfig.sessionId;
    }

    @Override
    public void run() {
        ActivityLifecycleListener listener = ActivityLifecycleListener.getInstance();
        try {
            JSONObject payload = new JSONObject();
            payload.put("page", mPageName);
            payload.put("sessionId", mSessionId);
            listener.obtainMessage(new VPAEvent("exit", payload));
        } catch (JSONException e) {
            LogUtil.e("", "exit event not sent", e);
        }
        // This runs even when building the payload failed, so pending events are still uploaded.
        listener.getHandler().sendEmptyMessage(ConstFile.MSG_FLUSH);
    }
}
