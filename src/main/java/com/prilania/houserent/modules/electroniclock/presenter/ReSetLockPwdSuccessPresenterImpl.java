/*
 * Presenter for the reset-success screen. It stores the view given to its constructor and
 * overrides nothing from BasePresenterImpl, so it adds no requests or event handling.
 */
package com.prilania.houserent.modules.electroniclock.presenter;

import com.prilania.houserent.base.BasePresenterImpl;
import com.prilania.houserent.modules.electroniclock.contract.ReSetLockPwdSuccessContract;

public class ReSetLockPwdSuccessPresenterImpl extends BasePresenterImpl implements ReSetLockPwdSuccessContract.IReSetLockPwdSuccessPresenter {

    private ReSetLockPwdSuccessContract.IReSetLockPwdSuccessView mView;

    public ReSetLockPwdSuccessPresenterImpl(ReSetLockPwdSuccessContract.IReSetLockPwdSuccessView view){
        mView = view;
    }
}
