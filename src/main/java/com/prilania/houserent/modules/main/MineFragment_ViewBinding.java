/*
 * Connects MineFragment's annotated view fields and click handler to the views of an inflated
 * layout, and later undoes that connection. The constructor finds each field's view by id in
 * source and stores it on the fragment. Eight of those views also get a listener that forwards the
 * click to MineFragment.onClick, which tells them apart by id. Those eight views are kept in
 * private fields so that unbind can remove their listeners after it has nulled the fragment's
 * fields. The constructor runs first and unbind may run only once, because a second call throws.
 */
package com.prilania.houserent.modules.main;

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

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Kept only so that unbind can clear this view's listener; the fragment's own field is nulled
   * separately.
   */
  private View tvNameView;

  private View rlRealNameView;

  private View rlSystemManageView;

  private View rlContractView;

  private View rlBillView;

  private View rlSignContractView;

  private View rlCollectView;

  private View rlLockView;

  /**
   * Must run on the main thread. Every lookup is required, so a layout missing any of these ids
   * makes construction fail with an exception whose text names the field.
   */
  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Title-bar views are bound as typed fields only and get no listener here.
    target.titleBarBackArrow = Utils.findRequiredViewAsType(source, R.id.title_bar_back_arrow, "field 'titleBarBackArrow'", ImageView.class);
    target.titleBarName = Utils.findRequiredViewAsType(source, R.id.title_bar_name, "field 'titleBarName'", TextView.class);
    target.titleBarRightTxt = Utils.findRequiredViewAsType(source, R.id.title_bar_right_txt, "field 'titleBarRightTxt'", TextView.class);
    target.titleBarRightImage = Utils.findRequiredViewAsType(source, R.id.title_bar_right_image, "field 'titleBarRightImage'", ImageView.class);
    target.topPanelView = Utils.findRequiredViewAsType(source, R.id.top_panel_view, "field 'topPanelView'", RelativeLayout.class);
    // Clickable views are first found untyped so the same View can be cast into the field,
    // remembered for unbind and given a listener. The description names both the field and onClick
    // for the error text.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onClick'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    // The debouncing listener drops clicks that arrive before the main thread has re-enabled
    // clicking after the previous one, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through so that the switch in onClick picks the action by its
        // id.
        target.onClick(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvRealnameStatus = Utils.findRequiredViewAsType(source, R.id.tv_realname_status, "field 'tvRealnameStatus'", TextView.class);
    target.tvRealnameStatus2 = Utils.findRequiredViewAsType(source, R.id.tv_realname_status2, "field 'tvRealnameStatus2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_realName, "field 'rlRealName' and method 'onClick'");
    target.rlRealName = Utils.castView(view, R.id.rl_realName, "field 'rlRealName'", RelativeLayout.class);
    rlRealNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_system_manage, "field 'rlSystemManage' and method 'onClick'");
    target.rlSystemManage = Utils.castView(view, R.id.rl_system_manage, "field 'rlSystemManage'", RelativeLayout.class);
    rlSystemManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_contract, "field 'rlContract' and method 'onClick'");
    target.rlContract = Utils.castView(view, R.id.rl_contract, "field 'rlContract'", RelativeLayout.class);
    rlContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bill, "field 'rlBill' and method 'onClick'");
    target.rlBill = Utils.castView(view, R.id.rl_bill, "field 'rlBill'", RelativeLayout.class);
    rlBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sign_contract, "field 'rlSignContract' and method 'onClick'");
    target.rlSignContract = Utils.castView(view, R.id.rl_sign_contract, "field 'rlSignContract'", RelativeLayout.class);
    rlSignContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCollectNum = Utils.findRequiredViewAsType(source, R.id.tv_collect_num, "field 'tvCollectNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_collect, "field 'rlCollect' and method 'onClick'");
    target.rlCollect = Utils.castView(view, R.id.rl_collect, "field 'rlCollect'", RelativeLayout.class);
    rlCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three row icons are bound as plain fields with no listener. MineFragment.setBadgeView
    // attaches its badges to ivBill and ivSignContract.
    target.ivContract = Utils.findRequiredViewAsType(source, R.id.iv_contract, "field 'ivContract'", ImageView.class);
    target.ivBill = Utils.findRequiredViewAsType(source, R.id.iv_bill, "field 'ivBill'", ImageView.class);
    target.ivSignContract = Utils.findRequiredViewAsType(source, R.id.iv_sign_contract, "field 'ivSignContract'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_lock, "field 'rlLock' and method 'onClick'");
    target.rlLock = Utils.castView(view, R.id.rl_lock, "field 'rlLock'", RelativeLayout.class);
    rlLockView = view;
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
    // Guards against a second call, since the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling all twenty fields drops the fragment's references to views it no longer shows.
    target.titleBarBackArrow = null;
    target.titleBarName = null;
    target.titleBarRightTxt = null;
    target.titleBarRightImage = null;
    target.topPanelView = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvRealnameStatus = null;
    target.tvRealnameStatus2 = null;
    target.rlRealName = null;
    target.rlSystemManage = null;
    target.rlContract = null;
    target.rlBill = null;
    target.rlSignContract = null;
    target.tvCollectNum = null;
    target.rlCollect = null;
    target.ivContract = null;
    target.ivBill = null;
    target.ivSignContract = null;
    target.rlLock = null;

    // Removing each listener cuts the path from the view back to the fragment through the
    // anonymous listener. The remembered view is then released.
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    rlRealNameView.setOnClickListener(null);
    rlRealNameView = null;
    rlSystemManageView.setOnClickListener(null);
    rlSystemManageView = null;
    rlContractView.setOnClickListener(null);
    rlContractView = null;
    rlBillView.setOnClickListener(null);
    rlBillView = null;
    rlSignContractView.setOnClickListener(null);
    rlSignContractView = null;
    rlCollectView.setOnClickListener(null);
    rlCollectView = null;
    rlLockView.setOnClickListener(null);
    rlLockView = null;

    // Cleared last, so the guard above trips on any later call.
    this.target = null;
  }
}
