/*
 * Presenter that sends a new password for a lock and drives the view through the result. resetPwd
 * issues the request and shows the progress dialog itself, while onStartEvent only delegates to
 * the base class. A successful reset request moves the view to the success screen, any error is
 * shown as a toast of the response message, and completion hides the dialog.
 */
package com.prilania.houserent.modules.electroniclock.presenter;

import com.prilania.houserent.base.BasePresenterImpl;
import com.prilania.houserent.data.DataManager;
import com.prilania.houserent.data.beans.BaseModel;
import com.prilania.houserent.data.event.ClassEvent;
import com.prilania.houserent.data.event.CompleteEvent;
import com.prilania.houserent.data.event.ErrorEvent;
import com.prilania.houserent.data.event.StartEvent;
import com.prilania.houserent.modules.electroniclock.contract.ResetLockPwdContract;

public class ResetLockPwdPresenterImpl extends BasePresenterImpl implements ResetLockPwdContract.IResetLockPwdPresenter {

    private ResetLockPwdContract.IResetLockPwdView mView;

    public ResetLockPwdPresenterImpl(ResetLockPwdContract.IResetLockPwdView view) {
        mView = view;
    }

    @Override
    public void resetPwd(int lockId, String pwd) {
        mApi.resetPwd(lockId, pwd);
        mView.showProgressDialog();
    }

    @Override
    public void onStartEvent(StartEvent event) {
        super.onStartEvent(event);
    }

    @Override
    public void onSuccessEvent(ClassEvent<BaseModel> event) {
        super.onSuccessEvent(event);
        // reset password request
        if (event.getType() == DataManager.RsReSetPwd) {
            mView.switchResetLockPwdSuccessActivity();
        }
    }

    @Override
    public void onErrorEvent(ErrorEvent<BaseModel> event) {
        super.onErrorEvent(event);
        // Unlike the success path, this does not check the event type, so the response message of
        // any error event this presenter receives is toasted.
        mView.toast(event.getBean().getResponseMsg());
    }

    @Override
    public void onCompleteEvent(CompleteEvent event) {
        super.onCompleteEvent(event);
        mView.hideProgressDialog();
    }
}
