/*
 * Moves every child of a window's root into this FrameLayout, which then becomes the root's only
 * child, so each touch of the window reaches dispatchTouchEvent here first. On a down it stores
 * the clickable view under the finger, found by findClickable in screen coordinates. On the up it
 * looks again, and if the same view is there it hands that view's path and text to the
 * ActivityLifecycleListener instance. The event is always passed on unchanged to the normal
 * dispatch, so the app's own touch handling is not altered.
 */
package com.prilania.cysdk.collection;

import android.app.Activity;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps a window's root (of the page named name): the root's children move into it, and a tap on a clickable view under it
 * (down and up on the same view) is sent as a click with that view's path and text.
 */
public class HViewGroup extends FrameLayout {
    private View mTouchTarget;

    public HViewGroup(Activity activity, ViewGroup root, String name) {
        super(root.getContext());
        // Index 0 is taken each time because removing it shifts the rest down. Each child keeps
        // its own layout params, so it lays out as before and keeps its order.
        while (root.getChildCount() > 0) {
            View child = root.getChildAt(0);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            root.removeViewAt(0);
            addView(child, params);
        }
        root.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Raw coordinates are screen-based, the same space getGlobalVisibleRect uses in
        // findClickable, so this view's own offset does not matter.
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchTarget = findClickable(this, x, y);
                break;
            case MotionEvent.ACTION_UP:
                ActivityLifecycleListener listener = ActivityLifecycleListener.getInstance();
                if (mTouchTarget != null && mTouchTarget == findClickable(this, x, y) && listener != null) {
                    listener.sendActionLog(ViewNodeHelper.getXPath(mTouchTarget), ViewNodeHelper.getContent(mTouchTarget), true);
                }
                mTouchTarget = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                mTouchTarget = null;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The deepest clickable shown view at the screen point, the topmost first; ignored subtrees
     * are left out.
     */
    static View findClickable(ViewGroup group, int x, int y) {
        Rect rect = new Rect();
        // Children are tried from last to first because later children are drawn on top. The
        // recursion runs before child.isClickable(), so a clickable view nested inside a clickable
        // parent wins over that parent.
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (!ViewNodeHelper.getVisibleRect(child, rect) || !rect.contains(x, y) || ViewNodeHelper.isIgnored(child)) {
                continue;
            }
            View found = child instanceof ViewGroup ? findClickable((ViewGroup) child, x, y) : null;
            if (found != null) return found;
            if (child.isClickable()) return child;
        }
        return null;
    }
}
