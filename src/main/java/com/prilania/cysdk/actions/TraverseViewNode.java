/*
 * Subclasses implement visit, and traverse feeds it every eligible view. A boolean flows down the
 * recursion and tells each node whether its full bounds or only its clipped, visible part should
 * be measured.
 */
package com.prilania.cysdk.actions;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.prilania.cysdk.collection.HViewGroup;
import com.prilania.cysdk.collection.ViewNode;
import com.prilania.cysdk.collection.ViewNodeHelper;

/**
 * Walks the shown views under a root, parents before children, and hands each one to visit() as a
 * ViewNode. Ignored subtrees are skipped; the SDK's own wrapper is passed through.
 */
public abstract class TraverseViewNode {

    public abstract void visit(ViewNode node);

    public void traverse(View root) {
        traverse(root, true);
    }

    private void traverse(View view, boolean locationIsOrigin) {
        // A view that is INVISIBLE or GONE, or tagged as ignored, cuts off its whole subtree,
        // because its children are never reached.
        if (view.getVisibility() != View.VISIBLE || ViewNodeHelper.isIgnored(view)) {
            return;
        }
        if (!(view instanceof HViewGroup)) {
            ViewNode node = new ViewNode(view);
            // flag records whether the node is a container.
            node.flag = view instanceof ViewGroup;
            node.viewDesc = ViewNodeHelper.getContent(view);
            node.locationIsOrigin = locationIsOrigin;
            visit(node);
        }
        if (view instanceof ViewGroup) {
            // children of scrolling containers are clipped by them, so only their visible part counts
            boolean childOrigin = locationIsOrigin && !(view instanceof AbsListView || view instanceof ScrollView);
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Once false, the flag stays false further down: in root, ScrollView,
                // LinearLayout, TextView, only root and the ScrollView itself get true.
                traverse(group.getChildAt(i), childOrigin);
            }
        }
    }
}
