/*
 * Holds one view met by a walk, plus public fields about it that the walking code fills in. The
 * constructor sets only mView, so the rest start as false or null. getXPath reads the path from
 * the view's current parents every time, so the result changes if the view is moved.
 */
package com.prilania.cysdk.collection;

import android.view.View;

import com.prilania.cysdk.actions.NodeInfo;
import com.prilania.cysdk.beans.ScreenshotParcelable;

/**
 * A view met by a TraverseViewNode walk. flag marks a container; viewDesc is its text;
 * locationIsOrigin says its whole on-screen area counts, not only the part a scrolling parent
 * shows. parcel and nodeInfo are filled in once circle mode picks it.
 */
public class ViewNode {
    public final View mView;
    public boolean flag;
    public String viewDesc;
    public boolean locationIsOrigin;
    public ScreenshotParcelable parcel;
    public NodeInfo nodeInfo;

    public ViewNode(View view) {
        mView = view;
    }

    public String getXPath() {
        return ViewNodeHelper.getXPath(mView);
    }
}
