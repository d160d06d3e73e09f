/*
 * Applies status bar styles through the ImmersionBar library. Each helper starts a builder for one
 * activity or fragment, chains color, transparency, dark-font and fit options, and must end with
 * init() for any of them to take effect. getStatusBarHeight reads the platform's internal status
 * bar dimension by reflection and returns 0 if that lookup fails.
 */
package com.prilania.houserent.utils;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v4.app.Fragment;
import android.view.View;

import com.prilania.house_rent.R;
import com.gyf.barlibrary.ImmersionBar;

/**
 * StatusBar 相关设置
 */
public class StatusBarUtils {
    private static final String TAG = "StatusBarUtils";

    public enum STATUS_BAR_ENUM {
        STATUS_BAR_WHITE,         //默认状态栏背景白色状态栏文字深色
        STATUS_BAR_NDEFAULT;      //继承默认状态
    }

    // Activity 基础页通常的StatModeBar方式
    public static void setStatusBarStyle(Activity mActivity, STATUS_BAR_ENUM statusBar) {
        switch (statusBar) {
            case STATUS_BAR_WHITE:
                // White background with dark bar text, with content kept clear of the bar.
                setStatusBarColor(mActivity, R.color.color_white, true);
                break;
            // STATUS_BAR_NDEFAULT, and any other constant, leaves the bar style that is already
            // applied.
            default:
                break;
        }
    }

    /**
     * MainFragment 沉浸式状态栏
     */
    public static void setMainFragmentStatusBarStyle(Fragment mFragment, View statusBarView, boolean dartFont) {
        ImmersionBar.with(mFragment)
                .transparentStatusBar()              //透明状态栏
                .statusBarView(statusBarView)
                .statusBarDarkFont(dartFont).init();
    }

    /**
     * For a toolbar page the text is dark; the second argument is the bar alpha ImmersionBar falls
     * back to when the device cannot show dark text, 0.2 here versus 1 otherwise.
     */
    public static void setFragmentStatusBarStyle(Fragment mFragment, View statusBarView, @ColorRes int colorId, boolean isToolBar) {
        ImmersionBar.with(mFragment)
                .statusBarColor(colorId)
                .statusBarDarkFont(isToolBar, isToolBar ? 0.2f : 1f)
                .statusBarView(statusBarView)
                .init();
    }

    public static void setFragmentStatusBarTranparentStyle(Fragment mFragment) {
        ImmersionBar.with(mFragment)
                .transparentStatusBar()
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    public static void setFragmentStatusBarTranparentStyle(Activity mActivity) {
        ImmersionBar.with(mActivity)
                .transparentStatusBar()
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    public static void setRecommendProductStatusBarAndToolBarStyle(Activity mActivity, View statusBarView, View barView, int alpha) {
        // mutate() gives each view its own drawable, so the alpha (0 to 255) does not spread to
        // other views sharing that background. Both backgrounds fade together, so 128 makes both
        // about half opaque, and each must be non-null.
        statusBarView.getBackground().mutate().setAlpha(alpha);
        barView.getBackground().mutate().setAlpha(alpha);
        ImmersionBar.with(mActivity)
                .fullScreen(true)
                .statusBarView(statusBarView)
                .statusBarDarkFont(true, 0.3f)
                .navigationBarEnable(false)
                .init();
    }

    /**
     * alpha blends the white bar color, from 0 for fully transparent to 1 for fully white.
     */
    public static void setActivityStatusBarTransparentStyle(Activity mActivity, float alpha) {
        ImmersionBar.with(mActivity)
                .statusBarColor(R.color.color_white, alpha)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * Activity StatusBar通用设置
     */
    public static void initStatusBarParam(Activity activity) {
        ImmersionBar.with(activity).init();
    }

    public static void setStatusBarColor(Activity activity, @ColorRes int colorId, boolean dartFont) {
        ImmersionBar.with(activity)
                .statusBarColor(colorId)
                .statusBarDarkFont(dartFont, 0.2f)
                .fitsSystemWindows(true)
                .init();
    }

    public static void setStatusBarStyle(Activity activity, @ColorRes int colorId, View view) {
        ImmersionBar.with(activity)
                .statusBarColor(colorId)
                .statusBarDarkFont(true)
                .statusBarView(view)
                .init();
    }

    public static void setFullScreenStyle(Activity activity) {
        ImmersionBar.with(activity)
                .fullScreen(true)
                .init();
    }

    /**
     * 得到状态栏的高度
     */
    public static int getStatusBarHeight(Context context) {
        Class<?> c = null;
        Object obj = null;
        java.lang.reflect.Field field = null;
        int x = 0, statusBarHeight = 0;
        try {
            // Any failure in this lookup is swallowed and leaves the result at 0, for example when
            // the class or field is unavailable.
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            // The field holds a resource id, not a size; getDimensionPixelSize turns that id into
            // pixels for the current display.
            x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
        }
        return statusBarHeight;
    }

}
