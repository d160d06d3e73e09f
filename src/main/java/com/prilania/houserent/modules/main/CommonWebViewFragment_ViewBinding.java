/*
 * Sets a CommonWebViewFragment's web view field from its layout by id and fails if the view is
 * absent or not a WebView. unbind nulls the field and target, so calling it a second time throws.
 */
package com.prilania.houserent.modules.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilania.house_rent.R;

public class CommonWebViewFragment_ViewBinding<T extends CommonWebViewFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CommonWebViewFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.wvCommon = Utils.findRequiredViewAsType(source, R.id.wv_common, "field 'wvCommon'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wvCommon = null;

    this.target = null;
  }
}
