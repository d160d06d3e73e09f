/*
 * Presenter for the lock list screen. getLockList fires a request through the inherited mApi, and
 * the result comes back through the event callbacks overridden here. Start and complete events
 * show and hide the view's progress dialog. A successful lock-list request passes the cast result
 * to initFragment, and a failed one passes null so the view still builds its fragment.
 */
package com.prilania.houserent.modules.electroniclock.presenter;

import com.prilania.houserent.base.BasePresenterImpl;
import com.prilania.houserent.data.DataManager;
import com.prilania.houserent.data.beans.BaseModel;
import com.prilania.houserent.data.beans.ResultLockList;
import com.prilania.houserent.data.event.ClassEvent;
import com.prilania.houserent.data.event.CompleteEvent;
import com.prilania.houserent.data.event.ErrorEvent;
import com.prilania.houserent.data.event.StartEvent;
import com.prilania.houserent.modules.electroniclock.contract.ElectronicLockContract;

public class ElectronicLockPresenterImpl extends BasePresenterImpl implements ElectronicLockContract.IElectronicLockPresenter {
    private ElectronicLockContract.IElectronicLockView mView;

    public ElectronicLockPresenterImpl(ElectronicLockContract.IElectronicLockView view) {
        mView = view;
    }

    @Override
    public void getLockList() {
        mApi.getLockList();
    }

    @Override
    public void onStartEvent(StartEvent event) {
        super.onStartEvent(event);
        mView.showProgressDialog();
    }

    @Override
    public void onSuccessEvent(ClassEvent<BaseModel> event) {
        super.onSuccessEvent(event);
        // lock list request
        if (event.getType() == DataManager.RsLockList) {
            // The cast relies on the RsLockList type tag; events of any other type are ignored by
            // this presenter.
            mView.initFragment((ResultLockList) event.getData());

        }
    }

    @Override
    public void onCompleteEvent(CompleteEvent event) {
        super.onCompleteEvent(event);
        mView.hideProgressDialog();
    }

    @Override
    public void onErrorEvent(ErrorEvent<BaseModel> event) {
        super.onErrorEvent(event);
        // Errors from other request types leave the view untouched; only a failed lock-list
        // request reaches initFragment, and it must cope with null.
        if (event.getType() == DataManager.RsLockList) {
            mView.initFragment(null);
        }
    }
}
