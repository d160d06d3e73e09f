/*
 * Tracks the resumed activity without keeping it alive, and supplies a stable device id. The id is
 * loaded lazily from the SDK's preferences, and is generated and saved only when none is stored.
 */
package com.prilania.cysdk.collection;

import android.app.Activity;
import android.content.SharedPreferences;

import com.prilania.cysdk.utils.UniqueID;

import java.lang.ref.WeakReference;

/**
 * The resumed activity and the device id. The id is made once by UniqueID and kept in the SDK's
 * preferences, so it stays the same across starts.
 */
public class DeviceHelper {
    private static final DeviceHelper instance = new DeviceHelper();

    /**
     * A weak reference, so getActivity returns null once the activity is collected or destory has
     * run.
     */
    private WeakReference<Activity> mActivity = new WeakReference<>(null);
    private boolean mActivityStatus;
    private String mDeviceId;

    public static DeviceHelper getInstance() {
        return instance;
    }

    public void setActivityStatus(boolean resumed) {
        mActivityStatus = resumed;
    }

    public void weakActivity(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }

    public Activity getActivity() {
        return mActivity.get();
    }

    public String getActivityNameWithPs(Activity activity) {
        return activity.getClass().getName();
    }

    /**
     * The app has left: no activity is kept any more.
     */
    public void destory() {
        mActivity.clear();
        mActivityStatus = false;
    }

    /**
     * Synchronized so that two first callers cannot each generate and store a different id.
     */
    public synchronized String getDeviceId() {
        if (mDeviceId == null) {
            SharedPreferences prefs = CYConfig.getInstance().prefs();
            mDeviceId = prefs.getString("device_id", null);
            if (mDeviceId == null) {
                mDeviceId = UniqueID.getDeviceId(CYIO.getInstance().getApplicationContext());
                // commit makes the id durable before it is returned.
                prefs.edit().putString("device_id", mDeviceId).commit();
            }
        }
        return mDeviceId;
    }
}
