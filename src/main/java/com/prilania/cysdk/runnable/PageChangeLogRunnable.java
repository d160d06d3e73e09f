/*
 * Keeps only a weak reference to the activity, so a queued runnable does not hold a finished page.
 * On run it sets hasLogH5 if the page is the monitored web activity. When findViews is set, it
 * also schedules a view lookup on the UI handler after PAGE_VIEW_DELAY.
 */
package com.prilania.cysdk.runnable;

import android.app.Activity;

import com.prilania.cysdk.appInfo.UIHandler;
import com.prilania.cysdk.collection.ActivityLifecycleListener;
import com.prilania.cysdk.collection.CYConfig;
import com.prilania.cysdk.consts.ConstFile;

import java.lang.ref.WeakReference;

/**
 * A page resumed: H5 logs of its web view are taken again, and once its views are laid out their
 * impressions are sent (findViews), for the new window roots only unless allViews.
 */
public class PageChangeLogRunnable implements Runnable {
    private final WeakReference<Activity> mActivity;
    private final ActivityLifecycleListener mListener;
    private final boolean mFindViews;
    private final boolean mAllViews;

    public PageChangeLogRunnable(Activity activity, ActivityLifecycleListener listener, boolean findViews, boolean allViews) {
        mActivity = new WeakReference<>(activity);
        mListener = listener;
        mFindViews = findViews;
        mAllViews = allViews;
    }

    @Override
    public void run() {
        Activity activity = mActivity.get();
        if (activity == null) {
            return;
        }
        if (activity == ConstFile.webAct) {
            ConstFile.hasLogH5 = true;
        }
        if (mFindViews) {
            UIHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The page is checked again after the delay. If it was collected, or another
                    // activity is now current, nothing is looked up, so a page left within 500 ms
                    // sends no impressions.
                    if (mActivity.get() != null && mActivity.get() == mListener.getActivity()) {
                        CYConfig.startFindTime = System.currentTimeMillis();
                        // The flag is inverted: allViews false passes true, asking for new roots
                        // only.
                        mListener.findViewNode(!mAllViews);
                    }
                }
            }, ConstFile.PAGE_VIEW_DELAY);
        }
    }
}
