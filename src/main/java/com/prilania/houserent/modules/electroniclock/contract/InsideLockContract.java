/*
 * Empty view and presenter marker interfaces, with no methods to implement.
 */
package com.prilania.houserent.modules.electroniclock.contract;

public interface InsideLockContract {
  interface IInsideLockView {}
  interface IInsideLockPresenter {}
}
