/*
 * Connects ReSetLockPwdActivity's annotated fields to views in its layout and routes back-arrow
 * clicks to its onClick. The constructor finds each required view by id under source and casts it
 * to the field's type; only the back arrow gets a listener. unbind clears every field, detaches
 * that listener and drops target, so a second unbind throws.
 */
package com.prilania.houserent.modules.electroniclock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilania.house_rent.R;
import com.prilania.houserent.common.widget.PasswordInputView;

public class ReSetLockPwdActivity_ViewBinding<T extends ReSetLockPwdActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the back arrow's click listener.
   */
  private View view2131165462;

  @UiThread
  public ReSetLockPwdActivity_ViewBinding(final T target, View source) {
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
    // The password view is bound without a listener here; the activity sets its completion
    // callback itself in inputpwdEnd.
    target.pivPayPassword = Utils.findRequiredViewAsType(source, R.id.piv_pay_password, "field 'pivPayPassword'", PasswordInputView.class);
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
    target.pivPayPassword = null;

    // Listener is cleared before the reference is dropped so the view no longer calls into the
    // activity.
    view2131165462.setOnClickListener(null);
    view2131165462 = null;

    this.target = null;
  }
}
