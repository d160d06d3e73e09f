/*
 * Connects RealNameActivity's annotated fields and click handler to the views in its layout. The
 * constructor looks up each view by id in source, casts it and assigns it to the target, and sends
 * clicks on the back arrow and the next button to target.onClick. unbind reverses this by clearing
 * the fields and both click listeners, and it can run only once per binding.
 */
package com.prilania.houserent.modules.authentication;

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
import com.prilania.houserent.common.widget.EdiTextWithDel;

public class RealNameActivity_ViewBinding<T extends RealNameActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listeners after the target's fields have been cleared.
   */
  private View backArrowView;
  private View btnNextView;

  @UiThread
  public RealNameActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found in source, and the quoted description names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.title_bar_back_arrow, "field 'titleBarBackArrow' and method 'onClick'");
    target.titleBarBackArrow = Utils.castView(view, R.id.title_bar_back_arrow, "field 'titleBarBackArrow'", ImageView.class);
    backArrowView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.titleBarName = Utils.findRequiredViewAsType(source, R.id.title_bar_name, "field 'titleBarName'", TextView.class);
    target.titleBarRightTxt = Utils.findRequiredViewAsType(source, R.id.title_bar_right_txt, "field 'titleBarRightTxt'", TextView.class);
    target.titleBarRightImage = Utils.findRequiredViewAsType(source, R.id.title_bar_right_image, "field 'titleBarRightImage'", ImageView.class);
    target.topPanelView = Utils.findRequiredViewAsType(source, R.id.top_panel_view, "field 'topPanelView'", RelativeLayout.class);
    target.etInputName = Utils.findRequiredViewAsType(source, R.id.et_input_name, "field 'etInputName'", EdiTextWithDel.class);
    target.etInputIdcardNm = Utils.findRequiredViewAsType(source, R.id.et_input_idcard_nm, "field 'etInputIdcardNm'", EdiTextWithDel.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    // Uses the same handler as the back arrow, and onClick tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first call sets target to null at its end, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBarBackArrow = null;
    target.titleBarName = null;
    target.titleBarRightTxt = null;
    target.titleBarRightImage = null;
    target.topPanelView = null;
    target.etInputName = null;
    target.etInputIdcardNm = null;
    target.btnNext = null;

    // Removing the listeners stops these views from holding the inner classes that reference the
    // activity.
    backArrowView.setOnClickListener(null);
    backArrowView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    this.target = null;
  }
}
