/*
 * Holds the one SDK instance created by startTracing, plus the static calls that apps make.
 * startTracing stores the application context and app id, initialises ActivityLifecycleListener
 * and registers it. The other methods read that instance, so they need tracing to have started.
 * Web pages push H5 log strings through H5Logger into a shared list, which sendH5Logs drains into
 * "h5" events.
 */
package com.prilania.cysdk.collection;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.prilania.cysdk.actions.VPAEvent;
import com.prilania.cysdk.beans.ViewTag;
import com.prilania.cysdk.consts.ConstFile;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Entry point of the analytics SDK: startTracing registers the lifecycle listener that records
 * pages, clicks and impressions and uploads them to the collection server.
 */
public class CYIO {
    /**
     * Name of the JavaScript object a monitored page logs through: window.CYIO.log(json).
     */
    public static final String JS_NAME = "CYIO";

    /**
     * Null until startTracing runs; getInstance returns it as is.
     */
    private static CYIO instance;

    private final Context mContext;
    private final String mAppId;
    private final List<String> mActivityStack = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Written from WebView's JavaScript thread and drained elsewhere, hence the synchronized list.
     */
    private final List<String> mH5Logs = Collections.synchronizedList(new ArrayList<String>());

    private CYIO(Context context, String appId) {
        mContext = context;
        mAppId = appId;
    }

    public static CYIO getInstance() {
        return instance;
    }

    /**
     * Starts tracing once; later calls are ignored.
     */
    public static synchronized void startTracing(Context context, String appId) {
        // The method is synchronized, so two racing first calls still create only one instance.
        if (instance != null) {
            return;
        }
        // The application context is kept, never the given activity, and the cast below needs it
        // to be an Application.
        instance = new CYIO(context.getApplicationContext(), appId);
        // The listener is initialised before it is registered, so the first callback finds it
        // ready.
        ActivityLifecycleListener.init(instance.mContext, true);
        ((Application) instance.mContext).registerActivityLifecycleCallbacks(ActivityLifecycleListener.getInstance());
    }

    /**
     * true once tracing has started.
     */
    public static boolean isRoutine() {
        return instance != null && ActivityLifecycleListener.getInstance() != null;
    }

    /**
     * The user the later events belong to.
     */
    public static void setUid(String uid) {
        CYConfig.getInstance().setUid(uid);
    }

    /**
     * Leaves the view and everything under it out of clicks and impressions.
     */
    public static void ignoredView(View view) {
        // A dedicated tag key leaves the view's plain tag free for the app.
        view.setTag(ConstFile.TAG_KEY, new ViewTag(ConstFile.TAG_TYPE_IGNORED));
    }

    /**
     * Sets the page's chrome client and lets the page log H5 events through window.CYIO.log(json)
     * while the activity is in front; they are uploaded when the activity is destroyed.
     */
    public static void monitorWebView(WebView webView, WebChromeClient client, Activity activity) {
        webView.setWebChromeClient(client);
        webView.addJavascriptInterface(new H5Logger(), JS_NAME);
        // Only the most recently monitored activity is kept.
        ConstFile.webAct = activity;
        ConstFile.hasLogH5 = true;
    }

    public String getAppId() {
        return mAppId;
    }

    public List<String> getActivityStack() {
        return mActivityStack;
    }

    public Context getApplicationContext() {
        return mContext;
    }

    /**
     * Hands the H5 logs taken so far to the upload as events of type "h5", for the given page.
     */
    public void sendH5Logs(String pageName) {
        List<String> logs;
        // The copy and the clear happen under the list's own lock, so a log added meanwhile is
        // either sent now or kept for the next call, and is never lost.
        synchronized (mH5Logs) {
            logs = new ArrayList<>(mH5Logs);
            mH5Logs.clear();
        }
        for (String log : logs) {
            try {
                JSONObject payload = new JSONObject();
                payload.put("page", pageName);
                // Each log is nested under "log" as parsed JSON, beside the page name.
                payload.put("log", new JSONObject(log));
                ActivityLifecycleListener.getInstance().obtainMessage(new VPAEvent("h5", payload));
            } catch (JSONException e) {
                // a log that is no JSON object is dropped
            }
        }
    }

    static class H5Logger {
        /**
         * The annotation is what lets page scripts call this method; the call arrives off the main
         * thread.
         */
        @JavascriptInterface
        public void log(String json) {
            // Logs that arrive while hasLogH5 is false are discarded.
            if (ConstFile.hasLogH5) {
                instance.mH5Logs.add(json);
            }
        }
    }
}
