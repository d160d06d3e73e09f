/*
 * Fetches the user's certification state, user details and unpaid bills through mApi, and gives
 * each result to the view setter for its response type. Requests return at once, and results come
 * back as events. Every request start and completion also shows or hides the view's progress
 * dialog.
 */
package com.prilania.houserent.modules.main.presenter;

import com.prilania.houserent.base.BasePresenterImpl;
import com.prilania.houserent.data.DataManager;
import com.prilania.houserent.data.beans.BaseModel;
import com.prilania.houserent.data.beans.ResultQueryIdCertification;
import com.prilania.houserent.data.beans.ResultUserDetail;
import com.prilania.houserent.data.beans.ResultWaitPayBill;
import com.prilania.houserent.data.event.ClassEvent;
import com.prilania.houserent.data.event.CompleteEvent;
import com.prilania.houserent.data.event.StartEvent;
import com.prilania.houserent.modules.main.contract.MineContract;

public class MinePresenterImpl extends BasePresenterImpl implements MineContract.IMinePresentr {
    /**
     * Package-private, set once in the constructor and used by every event handler.
     */
    MineContract.IMineView mView;

    public MinePresenterImpl(MineContract.IMineView mView) {
        this.mView = mView;
    }

    @Override
    public void queryIdCertification() {
        mApi.queryIdCertification();
    }

    @Override
    public void getUserDetail() {
        mApi.getUserDetail();
    }

    @Override
    public void getWaitPayBill() {
        mApi.waitPayBill();
    }

    @Override
    public void onSuccessEvent(ClassEvent<BaseModel> event) {
        super.onSuccessEvent(event);
        // Works by response type constant. Other types go to default and are ignored, and each
        // cast assumes the data belongs to that type.
        switch (event.getType()) {
            case DataManager.RsQueryIdCertification://查询用户是否实名
                mView.setQueryIdCertificationData((ResultQueryIdCertification) event.getData());
                break;
            case DataManager.RsGetUserDetail://用户信息
                mView.setUserDetail((ResultUserDetail) event.getData());
                break;
            case DataManager.RsWaitPayBill://待支付账单
                mView.setWaitPayBill((ResultWaitPayBill) event.getData());
                break;
            default:
                break;
        }
    }

    @Override
    public void onStartEvent(StartEvent event) {
        super.onStartEvent(event);
        // Shown on every request start, so the dialog hides only when a completion event arrives
        // for each start.
        mView.showProgressDialog();
    }

    @Override
    public void onCompleteEvent(CompleteEvent event) {
        super.onCompleteEvent(event);
        mView.hideProgressDialog();
    }
}
