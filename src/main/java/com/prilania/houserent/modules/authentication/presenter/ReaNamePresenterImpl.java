/*
 * next sends the request only when both inputs are non-empty, and it stores the name before
 * sending. onSuccessEvent passes every event to the base class and acts only on the certification
 * result type, by showing a toast and calling the view's switchBindCardActiviy.
 */
package com.prilania.houserent.modules.authentication.presenter;

import android.text.TextUtils;

import com.prilania.houserent.base.BasePresenterImpl;
import com.prilania.houserent.data.DataManager;
import com.prilania.houserent.data.beans.BaseModel;
import com.prilania.houserent.data.event.ClassEvent;
import com.prilania.houserent.modules.authentication.contract.RealNameContract;

/**
 * Checks the name and ID number, sends the certification request and opens the bind-card screen
 * on success.
 */
public class ReaNamePresenterImpl extends BasePresenterImpl implements RealNameContract.IRealNamePresenter {
    private RealNameContract.IRealNameView mView;
    private String cerName;

    public ReaNamePresenterImpl(RealNameContract.IRealNameView view) {
        this.mView = view;
    }


    @Override
    public void next(String name, String idCardNum) {
        // The name is checked first, so with both fields empty only the name prompt appears until
        // a name is entered.
        if (TextUtils.isEmpty(name)) {
            mView.toast("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(idCardNum)) {
            mView.toast("省份证号码");
            return;
        }

        cerName = name;
        mApi.idCertification(name, idCardNum);
    }

    @Override
    public void onSuccessEvent(ClassEvent<BaseModel> classEvent) {
        // super runs first for every event, so the base handling happens even when the event is of
        // another type.
        super.onSuccessEvent(classEvent);
        // RsIdCertification: result of the ID certification request
        if (classEvent.getType() == DataManager.RsIdCertification) {
            mView.toast("实名认证成功");
            mView.switchBindCardActiviy();
        }
    }
}
