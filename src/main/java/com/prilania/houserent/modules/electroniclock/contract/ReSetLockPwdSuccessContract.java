/*
 * Empty marker interfaces for the reset-success screen's view and presenter.
 */
package com.prilania.houserent.modules.electroniclock.contract;

public interface ReSetLockPwdSuccessContract {
  interface IReSetLockPwdSuccessView {}
  interface IReSetLockPwdSuccessPresenter {}
}
