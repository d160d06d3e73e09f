/*
 * Styles itself in the constructor as a small white-on-red rounded label placed top-right in a
 * FrameLayout. setTargetView replaces the target in its parent with a FrameLayout, tagged with the
 * BadgeView class, that holds the target and then the badge. A later call on the same target finds
 * that container by its tag and reuses it. setBadgeGravity relies on the FrameLayout params that
 * the constructor sets.
 */
package com.prilania.houserent.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A red count badge drawn over a target view; the target is wrapped in a FrameLayout that also
 * holds the badge.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        // setTextSize takes sp, while the corner radius and padding are raw pixels.
        background.setCornerRadius(20);
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(10);
        setGravity(Gravity.CENTER);
        setPadding(8, 0, 8, 0);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
    }

    public void setTargetView(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        // The target stays at index 0 of the container. Every view after it, such as an earlier
        // badge, is removed before this badge is added.
        if (parent instanceof FrameLayout && parent.getTag() == BadgeView.class) {
            parent.removeViews(1, parent.getChildCount() - 1);
            parent.addView(this);
            return;
        }
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout container = new FrameLayout(getContext());
        container.setTag(BadgeView.class);
        // Inside the container the target keeps only its width and height. Its original params,
        // including margins and weights, go to the container, so the parent lays it out as before.
        container.addView(target, new FrameLayout.LayoutParams(params.width, params.height));
        container.addView(this);
        // Adding the container at the old index keeps the sibling order.
        parent.addView(container, index, params);
    }

    public void setBadgeGravity(int gravity) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.gravity = gravity;
        setLayoutParams(params);
    }

    /**
     * A count of 0 or less hides the badge.
     */
    public void setBadgeCount(int count) {
        setText(String.valueOf(count));
        setVisibility(count > 0 ? VISIBLE : GONE);
    }
}
