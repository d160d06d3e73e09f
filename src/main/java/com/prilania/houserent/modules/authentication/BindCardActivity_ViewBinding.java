/*
 * Connects a BindCardActivity's view fields to the views in its layout and sends the back arrow
 * and next button clicks to the activity's onClick. The constructor looks up each view by id and
 * fails if one is missing or has the wrong type. It keeps the two clickable views so unbind can
 * detach their listeners. unbind must be called once, after which the activity's fields are null;
 * a second call throws.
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

public class BindCardActivity_ViewBinding<T extends BindCardActivity> implements Unbinder {
  /**
   * Null once unbind has run; unbind tests this to reject a repeated call.
   */
  protected T target;

  private View titleBarBackArrowView;

  private View btnNextView;

  @UiThread
  public BindCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_bar_back_arrow, "field 'titleBarBackArrow' and method 'onClick'");
    target.titleBarBackArrow = Utils.castView(view, R.id.title_bar_back_arrow, "field 'titleBarBackArrow'", ImageView.class);
    // Kept so unbind can remove the listener after the target's own field has been nulled.
    titleBarBackArrowView = view;
    // The debouncing listener drops clicks that follow too quickly, so a double tap reaches
    // onClick once.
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
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.etInputCardnm = Utils.findRequiredViewAsType(source, R.id.et_input_cardnm, "field 'etInputCardnm'", EdiTextWithDel.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    // Both clicks go to the same onClick, which has to tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBarBackArrow = null;
    target.titleBarName = null;
    target.titleBarRightTxt = null;
    target.titleBarRightImage = null;
    target.topPanelView = null;
    target.tvName = null;
    target.etInputCardnm = null;
    target.btnNext = null;

    titleBarBackArrowView.setOnClickListener(null);
    titleBarBackArrowView = null;
    // Removing the listeners drops the anonymous classes that hold the activity, so the views stop
    // referencing it.
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    this.target = null;
  }
}
