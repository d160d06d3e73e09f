/*
 * Keeps the view it was built with. It makes no requests, and a success event gets only the base
 * class's handling.
 */
package com.prilania.houserent.modules.pay.presenter;

import com.prilania.houserent.base.BasePresenterImpl;
import com.prilania.houserent.data.beans.BaseModel;
import com.prilania.houserent.data.event.ClassEvent;
import com.prilania.houserent.modules.pay.contract.CashierDeskContract;

public class CashierDeskPresenterImpl extends BasePresenterImpl implements CashierDeskContract.ICashierDeskPresenter {

    /**
     * Package-private, set once by the constructor and not read elsewhere in this class.
     */
    CashierDeskContract.ICashierDeskView mView;

    public CashierDeskPresenterImpl(CashierDeskContract.ICashierDeskView mView) {
        this.mView = mView;
    }

    @Override
    public void onSuccessEvent(ClassEvent<BaseModel> event) {
        super.onSuccessEvent(event);
    }
}
