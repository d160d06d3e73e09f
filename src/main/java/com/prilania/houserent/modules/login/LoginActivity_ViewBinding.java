/*
 * Attaches a LoginActivity's phone and code inputs, code link, login button, scan link and
 * agreement link to the views of its layout. All four clickable views are sent to the activity's
 * single onClick. Each lookup fails when its id is absent or the view has another type, so the
 * layout must hold every id used here. unbind nulls the fields, removes the four listeners and
 * clears target, so a second call throws.
 */
package com.prilania.houserent.modules.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilania.house_rent.R;
import com.prilania.houserent.common.widget.EdiTextWithDel;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View tvGetVerifyCodeView;

  private View btnLoginView;

  private View tvJustScanView;

  private View tvRegistAgreementView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The two input fields get no listener, only a reference on the target.
    target.etInputPhoneNm = Utils.findRequiredViewAsType(source, R.id.et_input_phone_nm, "field 'etInputPhoneNm'", EdiTextWithDel.class);
    view = Utils.findRequiredView(source, R.id.tv_get_verify_code, "field 'tvGetVerifyCode' and method 'onClick'");
    target.tvGetVerifyCode = Utils.castView(view, R.id.tv_get_verify_code, "field 'tvGetVerifyCode'", TextView.class);
    tvGetVerifyCodeView = view;
    // Clicks are debounced, so a quick double tap on the code link calls onClick once. onClick
    // tells the four sources apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etInputVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_input_verify_code, "field 'etInputVerifyCode'", EdiTextWithDel.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_just_scan, "field 'tvJustScan' and method 'onClick'");
    target.tvJustScan = Utils.castView(view, R.id.tv_just_scan, "field 'tvJustScan'", TextView.class);
    tvJustScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regist_agreement, "field 'tvRegistAgreement' and method 'onClick'");
    target.tvRegistAgreement = Utils.castView(view, R.id.tv_regist_agreement, "field 'tvRegistAgreement'", TextView.class);
    tvRegistAgreementView = view;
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
    // target is null only after an earlier unbind, so this rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etInputPhoneNm = null;
    target.tvGetVerifyCode = null;
    target.etInputVerifyCode = null;
    target.btnLogin = null;
    target.tvJustScan = null;
    target.tvRegistAgreement = null;

    // The saved views are needed here because the target fields were just nulled. Clearing the
    // listeners drops their references to the activity.
    tvGetVerifyCodeView.setOnClickListener(null);
    tvGetVerifyCodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvJustScanView.setOnClickListener(null);
    tvJustScanView = null;
    tvRegistAgreementView.setOnClickListener(null);
    tvRegistAgreementView = null;

    this.target = null;
  }
}
