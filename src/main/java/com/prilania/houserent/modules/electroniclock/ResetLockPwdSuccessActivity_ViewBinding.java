/*
 * Connects ResetLockPwdSuccessActivity's annotated fields to views in its layout and routes clicks
 * on the back arrow and the finish button to its single onClick, which tells them apart by id. The
 * constructor finds each required view by id under source and casts it to the field's type; the
 * two clickable views are also kept in their own fields. unbind clears every field, detaches both
 * listeners and drops target, so a second unbind throws.
 */
package com.prilania.houserent.modules.electroniclock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilania.house_rent.R;

public class ResetLockPwdSuccessActivity_ViewBinding<T extends ResetLockPwdSuccessActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the back arrow's click listener.
   */
  private View view2131165462;

  /**
   * Kept only so unbind can remove the finish button's click listener.
   */
  private View view2131165225;

  @UiThread
  public ResetLockPwdSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming the field and method if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.title_bar_back_arrow, "field 'titleBarBackArrow' and method 'onClick'");
    target.titleBarBackArrow = Utils.castView(view, R.id.title_bar_back_arrow, "field 'titleBarBackArrow'", ImageView.class);
    view2131165462 = view;
    // The debouncing listener filters repeat clicks in quick succession before forwarding to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleBarName = Utils.findRequiredViewAsType(source, R.id.title_bar_name, "field 'titleBarName'", TextView.class);
    target.titleBarRightTxt = Utils.findRequiredViewAsType(source, R.id.title_bar_right_txt, "field 'titleBarRightTxt'", TextView.class);
    target.titleBarRightImage = Utils.findRequiredViewAsType(source, R.id.title_bar_right_image, "field 'titleBarRightImage'", ImageView.class);
    target.topPanelView = Utils.findRequiredViewAsType(source, R.id.top_panel_view, "field 'topPanelView'", RelativeLayout.class);
    target.ivFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    // The view local is reused for the second clickable view once the back arrow is wired.
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onClick'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", Button.class);
    view2131165225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBarBackArrow = null;
    target.titleBarName = null;
    target.titleBarRightTxt = null;
    target.titleBarRightImage = null;
    target.topPanelView = null;
    target.ivFinish = null;
    target.btnFinish = null;

    // Both listeners are cleared before their references are dropped so neither view keeps calling
    // the activity.
    view2131165462.setOnClickListener(null);
    view2131165462 = null;
    view2131165225.setOnClickListener(null);
    view2131165225 = null;

    // A null target is what makes any later unbind throw.
    this.target = null;
  }
}
