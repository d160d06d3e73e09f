/*
 * Answers layout questions about a single view for tracing and circle mode: whether it counts as
 * clickable, where it lies on screen, and what type label it gets.
 */
package com.prilania.cysdk.appInfo;

import android.graphics.Rect;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilania.cysdk.collection.ViewNodeHelper;

public class AppHelper {

    /**
     * Clickable itself, or an item of a list that handles item clicks.
     */
    public static boolean checkViewOrParentIsAbsListViewIsClickable(View view) {
        if (view.isClickable()) {
            return true;
        }
        // An unclickable row still counts when its direct parent is a list with an item click
        // listener; deeper ancestors are not checked.
        return view.getParent() instanceof AbsListView && ((AbsListView) view.getParent()).getOnItemClickListener() != null;
    }

    /**
     * The view's area on the screen: all of it when locationIsOrigin, else only its shown part.
     */
    public static void getViewAreaInGlobal(View view, Rect out, boolean locationIsOrigin) {
        if (locationIsOrigin) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            out.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        } else if (!ViewNodeHelper.getVisibleRect(view, out)) {
            // When no part is visible the rect is emptied rather than left holding stale values.
            out.setEmpty();
        }
    }

    public static String getViewType(View view) {
        // Order matters: EditText and Button are TextView subclasses, so they must be tested
        // before TextView or they would be labelled "text".
        if (view instanceof WebView) return "web";
        if (view instanceof EditText) return "input";
        if (view instanceof Button) return "button";
        if (view instanceof TextView) return "text";
        if (view instanceof ImageView) return "image";
        if (view instanceof AbsListView) return "list";
        return "view";
    }
}
