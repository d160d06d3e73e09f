/*
 * Connects GateWayLockFragment's annotated fields to views in its layout and routes clicks on the
 * two password rows to its single onClick, which tells them apart by id. Both clickable views are
 * kept so unbind can detach their listeners. unbind clears the fields, listeners and target, and a
 * second call throws.
 */
package com.prilania.houserent.modules.electroniclock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilania.house_rent.R;
import com.prilania.houserent.common.widget.WaveView;

public class GateWayLockFragment_ViewBinding<T extends GateWayLockFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener from the temporary-password row.
   */
  private View view2131165358;

  /**
   * Held only so unbind can remove the listener from the reset-password row.
   */
  private View view2131165355;

  @UiThread
  public GateWayLockFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.waveview = Utils.findRequiredViewAsType(source, R.id.waveview, "field 'waveview'", WaveView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    // Fails with an error naming the field and method if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.ll_short_time_pwd, "field 'llShortTimePwd' and method 'onClick'");
    target.llShortTimePwd = Utils.castView(view, R.id.ll_short_time_pwd, "field 'llShortTimePwd'", LinearLayout.class);
    view2131165358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view local is reused for the second clickable row once the first is wired.
    view = Utils.findRequiredView(source, R.id.ll_ret_pwd, "field 'llRetPwd' and method 'onClick'");
    target.llRetPwd = Utils.castView(view, R.id.ll_ret_pwd, "field 'llRetPwd'", LinearLayout.class);
    view2131165355 = view;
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

    target.waveview = null;
    target.tvLocation = null;
    target.llShortTimePwd = null;
    target.llRetPwd = null;

    // Listeners are cleared before the references are dropped so neither row keeps calling the
    // fragment.
    view2131165358.setOnClickListener(null);
    view2131165358 = null;
    view2131165355.setOnClickListener(null);
    view2131165355 = null;

    this.target = null;
  }
}
