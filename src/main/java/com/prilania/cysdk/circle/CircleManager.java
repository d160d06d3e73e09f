/*
 * Shows the circle tip at most once per window, and only for activities whose launching intent
 * asks for circle mode.
 */
package com.prilania.cysdk.circle;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.prilania.cysdk.collection.ActivityLifecycleListener;
import com.prilania.cysdk.consts.ConstFile;

/**
 * Circle mode: an activity started with the boolean extra ConstFile.CIRCLE_EXTRA shows the
 * draggable tip window once it is on screen, and its page and views are logged for it.
 */
public class CircleManager {
    private static final CircleManager instance = new CircleManager();

    public static CircleManager getInstance() {
        return instance;
    }

    public void init(Intent intent, final Activity activity) {
        if (intent == null || !intent.getBooleanExtra(ConstFile.CIRCLE_EXTRA, false)) {
            return;
        }
        final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // The tip view is tagged with its class, so a second init on the same window finds it and
        // adds no second tip.
        if (decorView.findViewWithTag(CircleTipWindowA.class) != null) {
            return;
        }
        // Posting to the decor view defers both the tip and the page log until the view's message
        // queue runs them on the main thread.
        decorView.post(new Runnable() {
            @Override
            public void run() {
                new CircleTipWindowA(activity).show();
                ActivityLifecycleListener.getInstance().sendLogWhenShowCircleModeChooserDialog(activity.getClass().getName(), null);
            }
        });
    }
}
