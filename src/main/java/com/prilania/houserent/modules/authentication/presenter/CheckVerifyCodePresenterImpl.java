/*
 * Presenter for the check-verify-code contract, declaring no members and inheriting everything
 * from BasePresenterImpl.
 */
package com.prilania.houserent.modules.authentication.presenter;

import com.prilania.houserent.base.BasePresenterImpl;
import com.prilania.houserent.modules.authentication.contract.CheckVerifyCodeContract;

public class CheckVerifyCodePresenterImpl extends BasePresenterImpl implements CheckVerifyCodeContract.ICheckVerifyCodePresenter {
}
