/*
 * Binds a MainActivity's two tab radio buttons, the tab bar and the radio group to its layout, and
 * sends clicks on both tabs to the activity's onClick. unbind nulls every field, detaches both
 * listeners and can run only once.
 */
package com.prilania.houserent.modules.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilania.house_rent.R;

/**
 * Holds the fragment until unbind clears it.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  private View tabMainView;

  private View tabPersonalView;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tab_main, "field 'tabMain' and method 'onClick'");
    target.tabMain = Utils.castView(view, R.id.tab_main, "field 'tabMain'", RadioButton.class);
    // The raw view is kept for unbind, which clears the listener after the typed field is gone.
    tabMainView = view;
    // Debounced, so quick repeated taps on a tab reach onClick once. The radio group's checked
    // state is not touched here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_personal, "field 'tabPersonal' and method 'onClick'");
    target.tabPersonal = Utils.castView(view, R.id.tab_personal, "field 'tabPersonal'", RadioButton.class);
    tabPersonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlTab and mainTabGroup are plain references with no listener.
    target.rlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rlTab'", RelativeLayout.class);
    target.mainTabGroup = Utils.findRequiredViewAsType(source, R.id.main_tab_group, "field 'mainTabGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabMain = null;
    target.tabPersonal = null;
    target.rlTab = null;
    target.mainTabGroup = null;

    tabMainView.setOnClickListener(null);
    tabMainView = null;
    tabPersonalView.setOnClickListener(null);
    tabPersonalView = null;

    this.target = null;
  }
}
