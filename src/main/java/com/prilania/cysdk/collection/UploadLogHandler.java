/*
 * Runs on the looper it is built with, so mPending is only touched from that one thread.
 * handleMessage either flushes or stamps and queues one event. flush wraps the whole pending array
 * with the app id, device id, resolution, OS and awaken info, then posts it through HttpUtils. The
 * batch is cleared only after a 200 answer, so any other status or an exception leaves it to be
 * sent on the next flush, together with whatever arrives in the meantime.
 */
package com.prilania.cysdk.collection;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import com.prilania.cysdk.actions.BaseEvent;
import com.prilania.cysdk.consts.ConstFile;
import com.prilania.cysdk.network.HttpUtils;
import com.prilania.cysdk.utils.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

/**
 * Takes the events (what 0) on its own looper, stamps them with the session (unless an event
 * names its own), the uid and the network, and keeps them until MSG_FLUSH or
 * ConstFile.MAX_CACHED_EVENTS; then they are posted, gzipped, as one JSON batch to the collection
 * URL's "log". A failed upload keeps them for the next one.
 */
public class UploadLogHandler extends Handler {
    private final ActivityLifecycleListener mListener;
    private JSONArray mPending = new JSONArray();

    public UploadLogHandler(Looper looper, ActivityLifecycleListener listener) {
        super(looper);
        mListener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == ConstFile.MSG_FLUSH) {
            flush();
            return;
        }
        if (!(msg.obj instanceof BaseEvent)) {
            return;
        }
        try {
            CYConfig config = mListener.getCyConfig();
            JSONObject json = ((BaseEvent) msg.obj).toJSON();
            // optString keeps a sessionId already in the event's JSON, even an empty one. Only a
            // missing key falls back to CYConfig.sessionId.
            json.put("sessionId", json.optString("sessionId", CYConfig.sessionId));
            json.put("uid", config.getUid());
            json.put("network", config.getNetworkType());
            mPending.put(json);
        } catch (JSONException e) {
            LogUtil.e("", "event dropped", e);
        }
        // With MAX_CACHED_EVENTS at 50, the 50th queued event starts the upload at once instead of
        // waiting for MSG_FLUSH.
        if (mPending.length() >= ConstFile.MAX_CACHED_EVENTS) {
            flush();
        }
    }

    private void flush() {
        // An empty batch sends no request at all.
        if (mPending.length() == 0) {
            return;
        }
        try {
            CYConfig config = mListener.getCyConfig();
            JSONObject body = new JSONObject();
            body.put("appid", CYIO.getInstance().getAppId());
            body.put("deviceId", DeviceHelper.getInstance().getDeviceId());
            body.put("resolution", config.getResolution());
            body.put("os", "android " + Build.VERSION.RELEASE);
            body.put("awaken", config.getAwakenInfo());
            body.put("events", mPending);
            Map<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/json");
            Pair result = new HttpUtils(config.getCollectUrl() + "log", "POST", headers,
                    body.toString().getBytes("UTF-8"), true).uploadIng();
            // Integer.valueOf(200).equals is false for a null or non-Integer result.first, so such
            // a result keeps the batch.
            if (Integer.valueOf(HttpURLConnection.HTTP_OK).equals(result.first)) {
                mPending = new JSONArray();
            }
        } catch (Exception e) {
            LogUtil.e("", "upload failed", e);
        }
    }
}
