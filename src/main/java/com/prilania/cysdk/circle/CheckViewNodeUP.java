/*
 * Visits view nodes and collects those whose on-screen area lies inside the tip window's part
 * layout rect, a WebView being allowed to match through a slightly enlarged copy of its rect. Each
 * candidate's global area is written into the window's shared current-view rect, so every visit
 * overwrites the previous node's rect. A matching node gets a parcel with its rect scaled by the
 * standard ratio and a NodeInfo carrying its view type, and is then appended to the window's node
 * list.
 */
package com.prilania.cysdk.circle;

import android.graphics.Rect;
import android.text.TextUtils;
import android.webkit.WebView;

import com.prilania.cysdk.actions.NodeInfo;
import com.prilania.cysdk.actions.TraverseViewNode;
import com.prilania.cysdk.appInfo.AppHelper;
import com.prilania.cysdk.beans.ScreenshotParcelable;
import com.prilania.cysdk.collection.SlideViewHelper;
import com.prilania.cysdk.collection.ViewNode;
import com.prilania.cysdk.utils.LogUtil;

class CheckViewNodeUP extends TraverseViewNode {
    private CircleTipWindowA circleTipWin;

    CheckViewNodeUP(CircleTipWindowA tipWin) {
        circleTipWin = tipWin;
    }

    @Override
    public void visit(ViewNode node) {
        // A node qualifies if AppHelper's check on it passes, or if it is unflagged and has a
        // non-empty description.
        if (AppHelper.checkViewOrParentIsAbsListViewIsClickable(node.mView) || (!node.flag && !TextUtils.isEmpty(node.viewDesc))) {
            // Writes into the window's own rect, which the checks and parcel values below read.
            AppHelper.getViewAreaInGlobal(node.mView, circleTipWin.getCurViewRect(), node.locationIsOrigin);


            boolean iswebView = false;
            boolean isInWebView = false;
            if (node.mView instanceof WebView || SlideViewHelper.viewIsWebView(node.mView)) {
                iswebView = true;
            }

            Rect webViewRect = new Rect();
            if (iswebView) {
                // A copy, so enlarging it leaves the shared rect untouched. A rect of
                // (0,0,100,200) becomes (0,0,110,210).
                webViewRect = new Rect(circleTipWin.getCurViewRect());
                webViewRect.right = circleTipWin.getCurViewRect().right + 10;
                webViewRect.bottom = circleTipWin.getCurViewRect().bottom + 10;
                if (iswebView && circleTipWin.checkRectInRect(webViewRect, circleTipWin.getPartLayoutRect())) {
                    isInWebView = true;
                }
            }

            LogUtil.i("", "============================== CheckViewNodeUP   ----   isWebView = " + iswebView
                    + " ---isInWebView = " + isInWebView + "  -- circleTipWin.getPartLayoutRect() = "
                    + getRect(circleTipWin.getPartLayoutRect()) + "---circleTipWin.getCurViewRect() = "
                    + getRect(circleTipWin.getCurViewRect()) + "------webViewRect = " + getRect(webViewRect));


            // A WebView that fails the normal check can still match through the enlarged rect
            // contained in the part layout.
            if (circleTipWin.checkRect(circleTipWin.getPartLayoutRect(), circleTipWin.getCurViewRect())
                    || isInWebView) {
                // Each coordinate is scaled, then truncated to int before becoming a string. A
                // left of 101 with ratio 0.5 gives "50".
                double ratio = CircleViewHelper.getRatioStandard();

                ScreenshotParcelable parcel = new ScreenshotParcelable();
                parcel.left = String.valueOf((int) (circleTipWin.getCurViewRect().left * ratio));
                parcel.top = String.valueOf((int) (circleTipWin.getCurViewRect().top * ratio));
                parcel.width = String.valueOf((int) (circleTipWin.getCurViewRect().width() * ratio));
                parcel.height = String.valueOf((int) (circleTipWin.getCurViewRect().height() * ratio));
                node.parcel = parcel;

                NodeInfo nodeInfo = new NodeInfo();
                nodeInfo.nodeType = AppHelper.getViewType(node.mView);
                node.nodeInfo = nodeInfo;
                LogUtil.i("", "======================找到一个匹配的====");
                circleTipWin.getViewNodes().add(node);
            }
        }
    }

    /**
     * Formats a rect as "(left , top , right , bottom)" for the debug log above.
     */
    private String getRect(Rect rect) {
        return "(" + rect.left + " , " + rect.top + " , " + rect.right + " , " + rect.bottom + ")";
    }
}
