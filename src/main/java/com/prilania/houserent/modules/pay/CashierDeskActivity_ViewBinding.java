/*
 * Fills the activity's four view fields by id from the given root view and sets them back to null
 * on unbind. If a view is missing or has the wrong type, findRequiredViewAsType fails during
 * construction, before any field is used.
 */
package com.prilania.houserent.modules.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilania.house_rent.R;

public class CashierDeskActivity_ViewBinding<T extends CashierDeskActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CashierDeskActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name goes into the error message when the view is missing or of the wrong
    // type.
    target.titleBarBackArrow = Utils.findRequiredViewAsType(source, R.id.title_bar_back_arrow, "field 'titleBarBackArrow'", ImageView.class);
    target.titleBarName = Utils.findRequiredViewAsType(source, R.id.title_bar_name, "field 'titleBarName'", TextView.class);
    target.lvPayTools = Utils.findRequiredViewAsType(source, R.id.lv_pay_tools, "field 'lvPayTools'", ListView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once: a second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.titleBarBackArrow = null;
    target.titleBarName = null;
    target.lvPayTools = null;
    target.btnConfirm = null;
    // Clearing target frees the activity reference and marks this binding as used, which the check
    // above depends on.
    this.target = null;
  }
}
