/*
 * Static helpers shared by the click wrapper, the impression walk and ViewNode, so all of them
 * agree on a view's screen-visible area, whether it is tagged to be left out, its text and its
 * path from the window root. getXPath climbs the parent chain and prepends a segment at each step.
 * The root-window helpers compare DecorViewHelper root paths with the default one to pick the
 * current activity's window when several main windows are shown.
 */
package com.prilania.cysdk.collection;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.prilania.cysdk.appInfo.DecorViewHelper;
import com.prilania.cysdk.beans.ViewTag;
import com.prilania.cysdk.consts.ConstFile;

/**
 * View paths, texts and visibility as the SDK judges them.
 */
public class ViewNodeHelper {

    /**
     * Counts the roots whose root path equals the default one. Null entries are skipped, so an
     * empty or all-null array gives 0.
     */
    public static int countViewRootIsMainWindow(View[] decorViews) {
        int count = 0;
        for (View view : decorViews) {
            if (view != null && DecorViewHelper.getDefaultRootPath().equals(DecorViewHelper.getRootPath(view))) {
                count++;
            }
        }
        return count;
    }

    /**
     * A shown root with children; when several main windows are open, only the current activity's.
     */
    public static boolean isCurActOrViewIsViewGroupAndVisible(View decorView, String root, boolean moreThanOneViewRootOfMainWindow) {
        if (!(decorView instanceof ViewGroup) || !decorView.isShown() || ((ViewGroup) decorView).getChildCount() == 0) {
            return false;
        }
        // Only a root on the default path is narrowed to the current activity's decor view. Any
        // other root passes once it is shown and has children.
        if (moreThanOneViewRootOfMainWindow && DecorViewHelper.getDefaultRootPath().equals(root)) {
            Activity activity = DeviceHelper.getInstance().getActivity();
            return activity != null && activity.getWindow().getDecorView() == decorView;
        }
        return true;
    }

    public static boolean isIgnored(View view) {
        // getTag returns null for an unset key, so an untagged view is never ignored.
        Object tag = view.getTag(ConstFile.TAG_KEY);
        return tag instanceof ViewTag && ((ViewTag) tag).tagType == ConstFile.TAG_TYPE_IGNORED;
    }

    /**
     * The part of the view that can be seen on the screen; false when none can.
     */
    public static boolean getVisibleRect(View view, Rect out) {
        // isShown also requires every ancestor to be visible. getGlobalVisibleRect fills out in
        // screen coordinates and is false when nothing is on screen. A rect of zero width or zero
        // height is rejected as well.
        return view.isShown() && view.getGlobalVisibleRect(out) && !out.isEmpty();
    }

    public static String getContent(View view) {
        // A TextView gives its shown text and any other view its content description. The result
        // is never null: a null text becomes an empty string.
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
        return text == null ? "" : text.toString();
    }

    /**
     * From the window root down to the view: class, index among its siblings and the id name, e.g.
     * /LinearLayout[0]/FrameLayout[1]/Button[2]#btn_login. The SDK's wrapper is not part of it.
     */
    public static String getXPath(View view) {
        StringBuilder path = new StringBuilder();
        View child = view;
        ViewParent parent = view.getParent();
        // The loop stops at the first parent that is not a ViewGroup, so the topmost ViewGroup
        // gets no segment of its own.
        while (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            // The wrapper gets no segment, and its children's indexes inside it match their
            // indexes in the original root because they were moved in order. So paths are the same
            // with or without the wrapper.
            if (!(child instanceof HViewGroup)) {
                path.insert(0, segment(child, group.indexOfChild(child)));
            }
            child = group;
            parent = group.getParent();
        }
        return path.toString();
    }

    private static String segment(View view, int index) {
        String segment = "/" + view.getClass().getSimpleName() + "[" + index + "]";
        if (view.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws for an id with no resource entry, and the catch then
                // leaves the segment without a name.
                segment += "#" + view.getResources().getResourceEntryName(view.getId());
            } catch (Exception e) {
                // an id made in code has no name
            }
        }
        return segment;
    }
}
