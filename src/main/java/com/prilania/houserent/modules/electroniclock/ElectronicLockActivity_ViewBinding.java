/*
 * Connects ElectronicLockActivity's annotated fields to views in its layout, routes back-arrow
 * clicks to its onClick, and undoes all of it in unbind. The constructor finds each view by id
 * under source and casts it to the field's type. unbind may run only once, since it clears target
 * and a second call then throws.
 */
package com.prilania.houserent.modules.electroniclock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilania.house_rent.R;
import com.prilania.houserent.common.widget.PagerSlidingTabStrip;

public class ElectronicLockActivity_ViewBinding<T extends ElectronicLockActivity> implements Unbinder {
  protected T target;

  /**
   * The one clickable view is kept so unbind can remove its click listener.
   */
  private View view2131165462;

  @UiThread
  public ElectronicLockActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming this field and method if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.title_bar_back_arrow, "field 'titleBarBackArrow' and method 'onClick'");
    target.titleBarBackArrow = Utils.castView(view, R.id.title_bar_back_arrow, "field 'titleBarBackArrow'", ImageView.class);
    view2131165462 = view;
    // The debouncing listener filters repeat clicks arriving in quick succession before forwarding
    // to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.topPanelView = Utils.findRequiredViewAsType(source, R.id.top_panel_view, "field 'topPanelView'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.pst = Utils.findRequiredViewAsType(source, R.id.pst, "field 'pst'", PagerSlidingTabStrip.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlNoContent = Utils.findRequiredViewAsType(source, R.id.rl_no_content, "field 'rlNoContent'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBarBackArrow = null;
    target.topPanelView = null;
    target.mViewPager = null;
    target.pst = null;
    target.tvTitle = null;
    target.rlNoContent = null;

    // Clearing the listener first stops the view from still calling into a released activity.
    view2131165462.setOnClickListener(null);
    view2131165462 = null;

    // A null target is what makes any later unbind throw.
    this.target = null;
  }
}
