/*
 * Presenter for the bind-card-verify contract, declaring no members and inheriting everything from
 * BasePresenterImpl.
 */
package com.prilania.houserent.modules.authentication.presenter;

import com.prilania.houserent.base.BasePresenterImpl;
import com.prilania.houserent.modules.authentication.contract.BindCardVerifyContract;

public class BindCardVerifyPresenterImpl extends BasePresenterImpl implements BindCardVerifyContract.IBindCardVerifyPresenter {
}
