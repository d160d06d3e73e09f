/*
 * Builds one TouchEvent for each qualifying view under a window root. It walks the tree with an
 * anonymous TraverseViewNode whose visit is called for each node. Every event shares the page name
 * and page time given to the constructor, and a single now read before the walk, so one call's
 * batch carries one timestamp.
 */
package com.prilania.cysdk.collection;

import android.graphics.Rect;
import android.view.View;

import com.prilania.cysdk.actions.TouchEvent;
import com.prilania.cysdk.actions.TraverseViewNode;
import com.prilania.cysdk.appInfo.AppHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The impressions of one window root (root is its window path) of a page: every shown clickable
 * view, and every shown leaf with a text.
 */
public class ViewAction {
    private final String mActName;
    private final long mCurTime;
    private final View mDecorView;

    public ViewAction(String actName, long curTime, View decorView, String root) {
        mActName = actName;
        mCurTime = curTime;
        mDecorView = decorView;
    }

    /**
     * dimension, when given as {left, top, width, height}, keeps only the views that overlap it.
     */
    public List<TouchEvent> getActionEvents(int[] dimension) {
        final List<TouchEvent> events = new ArrayList<>();
        // Width and height become right and bottom, so {0, 100, 1080, 200} gives Rect(0, 100,
        // 1080, 300). A null dimension keeps every shown view.
        final Rect area = dimension == null ? null
                : new Rect(dimension[0], dimension[1], dimension[0] + dimension[2], dimension[1] + dimension[3]);
        final long now = System.currentTimeMillis();
        new TraverseViewNode() {
            @Override
            public void visit(ViewNode node) {
                Rect rect = new Rect();
                // A view is kept when AppHelper.checkViewOrParentIsAbsListViewIsClickable holds
                // for it, or when flag is false and it has a text. It also needs a non-empty
                // visible area. When an area is given, the view must overlap it: Rect.intersects
                // is strict, so a view that only touches the area's edge is dropped.
                if (!(AppHelper.checkViewOrParentIsAbsListViewIsClickable(node.mView) || (!node.flag && !node.viewDesc.isEmpty()))
                        || !ViewNodeHelper.getVisibleRect(node.mView, rect) || (area != null && !Rect.intersects(area, rect))) {
                    return;
                }
                TouchEvent event = new TouchEvent();
                event.actName = mActName;
                event.pageTime = mCurTime;
                event.xpath = node.getXPath();
                event.content = node.viewDesc;
                event.time = now;
                events.add(event);
            }
        }.traverse(mDecorView);
        return events;
    }
}
