/*
 * Presenter for the inside-lock screen that only keeps the view passed to its constructor and adds
 * no requests or event handling.
 */
package com.prilania.houserent.modules.electroniclock.presenter;

import com.prilania.houserent.base.BasePresenterImpl;
import com.prilania.houserent.modules.electroniclock.contract.InsideLockContract;

public class InSideLockPresenterImpl extends BasePresenterImpl implements InsideLockContract.IInsideLockPresenter {
  InsideLockContract.IInsideLockView mView;

  public InSideLockPresenterImpl(InsideLockContract.IInsideLockView view){
    mView = view;
  }
}
