/*
 * Checks the card number entered on the bind-card screen and sends the withdrawal-card binding
 * request through mApi. When the success event for that request arrives, it shows a toast and
 * closes the screen. Other event types get only the base handling.
 */
package com.prilania.houserent.modules.authentication.presenter;

import android.text.TextUtils;

import com.prilania.houserent.base.BasePresenterImpl;
import com.prilania.houserent.data.DataManager;
import com.prilania.houserent.data.beans.BaseModel;
import com.prilania.houserent.data.event.ClassEvent;
import com.prilania.houserent.modules.authentication.contract.BindCardContract;

public class BindCardPresenterImpl extends BasePresenterImpl implements BindCardContract.IBindCardPresenter {
    BindCardContract.IBindCardView mView;

    public BindCardPresenterImpl(BindCardContract.IBindCardView view) {
        this.mView = view;
    }

    @Override
    public void onSuccessEvent(ClassEvent<BaseModel> classEvent) {
        super.onSuccessEvent(classEvent);
        // RsBindWithdrawCard: result of the withdraw card binding request
        if (classEvent.getType() == DataManager.RsBindWithdrawCard) {
            mView.toast("绑卡成功");
            mView.finishActivity();
        }
    }

    @Override
    public void next(String cerName,String cerNum, String bankNum) {
        // TextUtils.isEmpty is true for both null and "", so either one stops here with a prompt
        // and no request is sent. cerName and cerNum are not checked.
        if (TextUtils.isEmpty(bankNum)) {
            mView.toast("请输入银行卡");
            return;
        }

        mApi.bindWithdrawCard(cerName,cerNum,bankNum);
    }
}
