/*
 * Queues a one-time "activate" event naming the first activity that calls init, guarded by a flag
 * kept in preferences.
 */
package com.prilania.cysdk.ads;

import android.app.Activity;

import com.prilania.cysdk.actions.VPAEvent;
import com.prilania.cysdk.collection.ActivityLifecycleListener;
import com.prilania.cysdk.collection.CYConfig;
import com.prilania.cysdk.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activation event, sent once per install from the first activity that starts.
 */
public class CYAds {

    public static void init(Activity activity) {
        if (CYConfig.getInstance().hasSendAdsLog()) {
            return;
        }
        try {
            JSONObject payload = new JSONObject();
            payload.put("page", activity.getClass().getName());
            ActivityLifecycleListener.getInstance().obtainMessage(new VPAEvent("activate", payload));
            // The flag is set only after the event was queued. On a JSONException it stays false,
            // and the next init tries again.
            CYConfig.getInstance().setSendAdsLog(true);
        } catch (JSONException e) {
            LogUtil.e("", "activation not sent", e);
        }
    }
}
