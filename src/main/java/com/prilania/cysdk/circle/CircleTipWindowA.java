/*
 * Runs circle mode inside one activity. A draggable label is added to the decor view. On release,
 * onDrop measures where the label sits, has CheckViewNodeUP fill mViewNodes from the window's tree
 * and picks one node. It then queries the collection server's stats endpoint on a background
 * thread and posts the answer back to the main thread, where it is shown as a chart dialog.
 */
package com.prilania.cysdk.circle;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.Pair;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilania.cysdk.appInfo.AppHelper;
import com.prilania.cysdk.appInfo.UIHandler;
import com.prilania.cysdk.chart.ChartProxy;
import com.prilania.cysdk.collection.CYConfig;
import com.prilania.cysdk.collection.CYIO;
import com.prilania.cysdk.collection.ViewNode;
import com.prilania.cysdk.network.ExecutorManager;
import com.prilania.cysdk.network.HttpUtils;

import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The circle mode tip: a small window the user drags onto an element. Where it is dropped, the
 * views under its centre are collected (CheckViewNodeUP); the statistics of the element found, or
 * of the page when none is, are fetched from the collection server and shown as a ChartProxy chart.
 */
public class CircleTipWindowA {
    private static final int SIZE = 120;

    private final Activity mActivity;
    private final TextView mTipView;
    private final Rect mCurViewRect = new Rect();
    private final Rect mPartLayoutRect = new Rect();
    private final List<ViewNode> mViewNodes = new ArrayList<>();
    /**
     * Offset from the finger to the tip's position, fixed at ACTION_DOWN so the tip keeps its grip
     * point while it is dragged.
     */
    private float mTouchDx;
    private float mTouchDy;

    CircleTipWindowA(Activity activity) {
        mActivity = activity;
        mTipView = new TextView(activity);
        mTipView.setTag(CircleTipWindowA.class);
        mTipView.setText("圈选");
        mTipView.setGravity(Gravity.CENTER);
        mTipView.setTextColor(Color.WHITE);
        mTipView.setBackgroundColor(0xCC1E88E5);
        CYIO.ignoredView(mTipView);
        mTipView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // Example: a tip at x 100 with the finger at raw x 130 gives mTouchDx -30,
                        // so when the finger reaches 200 the tip moves to 170.
                        mTouchDx = v.getX() - event.getRawX();
                        mTouchDy = v.getY() - event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        v.setX(event.getRawX() + mTouchDx);
                        v.setY(event.getRawY() + mTouchDy);
                        break;
                    case MotionEvent.ACTION_UP:
                        // The last position is applied before onDrop, so the measured rect matches
                        // where the finger let go.
                        v.setX(event.getRawX() + mTouchDx);
                        v.setY(event.getRawY() + mTouchDy);
                        onDrop();
                        break;
                }
                // Consuming every event keeps MOVE and UP coming to this view.
                return true;
            }
        });
    }

    void show() {
        ((ViewGroup) mActivity.getWindow().getDecorView()).addView(mTipView, new FrameLayout.LayoutParams(SIZE, SIZE));
    }

    public Rect getCurViewRect() {
        return mCurViewRect;
    }

    public Rect getPartLayoutRect() {
        return mPartLayoutRect;
    }

    public List<ViewNode> getViewNodes() {
        return mViewNodes;
    }

    /**
     * outer holds all of inner.
     */
    public boolean checkRectInRect(Rect outer, Rect inner) {
        return outer.contains(inner);
    }

    /**
     * The centre of the tip lies on the view.
     */
    public boolean checkRect(Rect partLayoutRect, Rect viewRect) {
        // Example: the tip (100,200,220,320) has its centre at (160,260), which lies in a view at
        // (0,0,300,300); the right and bottom edges are exclusive.
        return viewRect.contains(partLayoutRect.centerX(), partLayoutRect.centerY());
    }

    void onDrop() {
        int[] location = new int[2];
        mTipView.getLocationOnScreen(location);
        // Screen coordinates of the tip, taken after the drop position was applied.
        mPartLayoutRect.set(location[0], location[1], location[0] + mTipView.getWidth(), location[1] + mTipView.getHeight());
        // Cleared first, so only nodes added by this drop's traversal are considered.
        mViewNodes.clear();
        new CheckViewNodeUP(this).traverse(mActivity.getWindow().getDecorView());
        ViewNode found = null;
        for (ViewNode node : mViewNodes) {
            // Keeps the last clickable node in traversal order, or else the last node. Because
            // parents come before children, a clickable child beats its clickable parent. Example:
            // a clickable list row followed by an unclickable label gives the row.
            if (found == null || AppHelper.checkViewOrParentIsAbsListViewIsClickable(node.mView)
                    || !AppHelper.checkViewOrParentIsAbsListViewIsClickable(found.mView)) {
                found = node;
            }
        }
        // Type, query and title are final so the background task below can capture them.
        final String type = found == null ? "page" : "elem";
        final String query = found == null ? "&page=" + encode(mActivity.getClass().getName())
                : "&xpath=" + encode(found.getXPath());
        final String title = found == null ? mActivity.getClass().getSimpleName() : found.getXPath();
        // The request runs off the main thread; only the chart is built back on it.
        ExecutorManager.add(new Runnable() {
            @Override
            public void run() {
                String data = "appid=" + encode(CYIO.getInstance().getAppId()) + "&type=" + type + query;
                Pair result = new HttpUtils(CYConfig.getInstance().getCollectUrl() + "stats", "GET",
                        new HashMap<String, String>(), data.getBytes(), false).uploadIng();
                // Any status other than 200 leaves an empty string, which is still passed to the
                // chart.
                final String json = Integer.valueOf(HttpURLConnection.HTTP_OK).equals(result.first)
                        ? new String((byte[]) result.second) : "";
                UIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showChart(type, title, json);
                    }
                });
            }
        });
    }

    private void showChart(String type, String title, String json) {
        ChartProxy proxy = new ChartProxy(mActivity, type);
        proxy.setData(json);
        LinearLayout layout = new LinearLayout(mActivity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        addText(layout, title);
        addText(layout, proxy.getDesc1() + "：" + proxy.getValue1());
        addText(layout, proxy.getDesc2() + "：" + proxy.getValue2());
        addText(layout, proxy.getDesc3() + "：" + proxy.getValue3());
        // The chart gets the full width and a fixed height of 400 pixels under the text lines.
        layout.addView(proxy.getLineChart(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400));
        Dialog dialog = new Dialog(mActivity);
        dialog.setContentView(layout);
        dialog.show();
    }

    private void addText(LinearLayout layout, String text) {
        TextView view = new TextView(mActivity);
        view.setText(text);
        view.setTextColor(Color.DKGRAY);
        layout.addView(view);
    }

    private static String encode(String text) {
        try {
            // UTF-8 is always supported, so the fallback to the raw text is not expected to run.
            return URLEncoder.encode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }
}
