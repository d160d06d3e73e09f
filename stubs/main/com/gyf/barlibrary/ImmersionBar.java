/*
 * Stand-in for the ImmersionBar status bar library (com.gyf.barlibrary), which no registry serves.
 * Only the members that StatusBarUtils calls; init() applies the collected settings to the window.
 */
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {
    private final Activity mActivity;
    private int mStatusBarColor = Color.BLACK;
    private float mAlpha;
    private boolean mDarkFont;
    private boolean mFullScreen;
    private Boolean mFitsSystemWindows;
    private View mStatusBarView;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity());
    }

    public ImmersionBar transparentStatusBar() {
        mStatusBarColor = Color.TRANSPARENT;
        return this;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        return statusBarColor(colorRes, 0f);
    }

    /**
     * alpha 0 keeps the colour as it is, 1 turns it black.
     */
    public ImmersionBar statusBarColor(int colorRes, float alpha) {
        mStatusBarColor = ContextCompat.getColor(mActivity, colorRes);
        mAlpha = alpha;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        return statusBarDarkFont(darkFont, 0f);
    }

    /**
     * alpha darkens the bar where the system cannot draw dark icons; here the flag is always used.
     */
    public ImmersionBar statusBarDarkFont(boolean darkFont, float alpha) {
        mDarkFont = darkFont;
        return this;
    }

    public ImmersionBar statusBarView(View view) {
        mStatusBarView = view;
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        mFitsSystemWindows = fits;
        return this;
    }

    public ImmersionBar fullScreen(boolean fullScreen) {
        mFullScreen = fullScreen;
        return this;
    }

    /**
     * The flag is ignored in this stub, unlike ImmersionBar, where it decides whether the
     * navigation bar is styled as well.
     */
    public ImmersionBar navigationBarEnable(boolean enable) {
        return this;
    }

    /**
     * In this stub, init touches only the status bar, the UI flags and the first content child.
     * The library also colours the navigation bar, which this stub never does.
     */
    public void init() {
        Window window = mActivity.getWindow();
        int color = blend(mStatusBarColor, mAlpha);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(mStatusBarView == null ? color : Color.TRANSPARENT);
        if (mStatusBarView != null) {
            mStatusBarView.setBackgroundColor(color);
        }
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (mDarkFont) flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        if (mFullScreen || mStatusBarView != null || color == Color.TRANSPARENT) flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        window.getDecorView().setSystemUiVisibility(flags);
        ViewGroup content = (ViewGroup) window.findViewById(android.R.id.content);
        if (mFitsSystemWindows != null && content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(mFitsSystemWindows);
        }
    }

    private static int blend(int color, float alpha) {
        float keep = 1f - alpha;
        return Color.argb(Color.alpha(color), (int) (Color.red(color) * keep),
                (int) (Color.green(color) * keep), (int) (Color.blue(color) * keep));
    }
}
