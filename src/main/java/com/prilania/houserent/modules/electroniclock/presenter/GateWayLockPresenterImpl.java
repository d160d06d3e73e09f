/*
 * Presenter that fetches a temporary password for one lock. getTempPwd reads the lock id from the
 * room entry and asks mApi for it, and it does nothing when the entry or its lock is null. The
 * reply comes back through onSuccessEvent, which unwraps the data part for the view. Start and
 * complete events show and hide the progress dialog around the request.
 */
package com.prilania.houserent.modules.electroniclock.presenter;

import com.prilania.houserent.base.BasePresenterImpl;
import com.prilania.houserent.data.DataManager;
import com.prilania.houserent.data.beans.BaseModel;
import com.prilania.houserent.data.beans.ResultLockList;
import com.prilania.houserent.data.beans.ResultTempLockPwd;
import com.prilania.houserent.data.event.ClassEvent;
import com.prilania.houserent.data.event.CompleteEvent;
import com.prilania.houserent.data.event.StartEvent;
import com.prilania.houserent.modules.electroniclock.contract.GateWayLockContract;

public class GateWayLockPresenterImpl extends BasePresenterImpl implements GateWayLockContract.IGateWayLockPresenter {

    private GateWayLockContract.IGateWayLockView mView;

    public GateWayLockPresenterImpl(GateWayLockContract.IGateWayLockView view) {
        mView = view;
    }

    @Override
    public void getTempPwd(ResultLockList.DataBean.RoomsBean lockBean) {
        // Both checks guard the getLock().getId() chain, so a room entry without a lock sends no
        // request at all.
        if (lockBean != null && lockBean.getLock() != null) {
            mApi.getTempLockPwd(lockBean.getLock().getId());
        }
    }

    @Override
    public void onSuccessEvent(ClassEvent<BaseModel> event) {
        super.onSuccessEvent(event);
        // temporary password request
        if (event.getType() == DataManager.RsLockTempPwd) {
            ResultTempLockPwd bean = (ResultTempLockPwd) event.getData();
            mView.setTempPwdData(bean.getData());
        }
    }

    @Override
    public void onStartEvent(StartEvent event) {
        super.onStartEvent(event);
        mView.showProgressDialog();
    }

    @Override
    public void onCompleteEvent(CompleteEvent event) {
        super.onCompleteEvent(event);
        mView.hideProgressDialog();
    }
}
