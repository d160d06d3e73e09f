/*
 * Tells whether a view is a web view by matching the simple names in its class chain.
 */
package com.prilania.cysdk.collection;

import android.view.View;

public class SlideViewHelper {

    /**
     * Web views that do not extend android.webkit.WebView count too, by their class name.
     */
    public static boolean viewIsWebView(View view) {
        // Superclasses are checked too, so a subclass with another name still counts. The walk
        // ends after Object, whose superclass is null.
        for (Class<?> c = view.getClass(); c != null; c = c.getSuperclass()) {
            if (c.getSimpleName().contains("WebView")) return true;
        }
        return false;
    }
}
