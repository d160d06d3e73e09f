/*
 * Lists the app's window roots by reading the window manager's private view list through
 * reflection, and labels each root by its window kind. initDecorView takes a snapshot that
 * getDecorViews returns until the next call. getRootPath picks a path prefix per root, and
 * getRootHViewGroup finds the SDK's wrapper inside a root.
 */
package com.prilania.cysdk.appInfo;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.prilania.cysdk.collection.DeviceHelper;
import com.prilania.cysdk.collection.HViewGroup;
import com.prilania.cysdk.utils.LogUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * The roots of the app's open windows, read from the window manager, and what kind of window each
 * one is.
 */
public class DecorViewHelper {
    private static final String MAIN_WINDOW = "/MainWindow";
    /**
     * Null before the first initDecorView, or after one that failed, so callers must check.
     */
    private static View[] sDecorViews;

    /**
     * Reads the current window roots; getDecorViews returns them.
     */
    public static void initDecorView() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Method getInstance = global.getMethod("getInstance");
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<?> list = (List<?>) views.get(getInstance.invoke(null));
            // Copied into an array, so windows opened later are missing until the next read.
            sDecorViews = list.toArray(new View[0]);
        } catch (Exception e) {
            LogUtil.e("", "window roots unavailable", e);
            // Any reflection failure leaves no roots at all rather than an old list.
            sDecorViews = null;
        }
    }

    public static View[] getDecorViews() {
        return sDecorViews;
    }

    public static String getDefaultRootPath() {
        return MAIN_WINDOW;
    }

    /**
     * "/MainWindow" for an activity's own window, "/DialogWindow" for another application window,
     * "/PopupWindow" for a panel such as a popup, "/CustomWindow" for any other window.
     */
    public static String getRootPath(View view) {
        Activity activity = DeviceHelper.getInstance().getActivity();
        // The resumed activity's own decor view is the main window, whatever its layout type.
        if (activity != null && activity.getWindow().getDecorView() == view) {
            return MAIN_WINDOW;
        }
        // A root without window layout params cannot be typed, so it gets the custom label.
        if (!(view.getLayoutParams() instanceof WindowManager.LayoutParams)) {
            return "/CustomWindow";
        }
        int type = ((WindowManager.LayoutParams) view.getLayoutParams()).type;
        if (type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
            return MAIN_WINDOW;
        }
        if (type == WindowManager.LayoutParams.TYPE_APPLICATION) {
            return "/DialogWindow";
        }
        // Sub-window types form a range of constants, so panels, popups and other attached windows
        // all land here.
        if (type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW && type <= WindowManager.LayoutParams.LAST_SUB_WINDOW) {
            return "/PopupWindow";
        }
        return "/CustomWindow";
    }

    /**
     * The wrapper the SDK put into this root, or null.
     */
    public static HViewGroup getRootHViewGroup(ViewGroup root) {
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof HViewGroup) {
                return (HViewGroup) root.getChildAt(i);
            }
        }
        return null;
    }
}
