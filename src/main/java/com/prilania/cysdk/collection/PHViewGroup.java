/*
 * A PHViewGroup is also an HViewGroup, so it too is left out of ViewNodeHelper.getXPath paths.
 */
package com.prilania.cysdk.collection;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * The wrapper of a popup window's root.
 */
public class PHViewGroup extends HViewGroup {

    public PHViewGroup(Activity activity, ViewGroup root, String name) {
        super(activity, root, name);
    }
}
