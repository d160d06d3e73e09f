/*
 * Pairs a view and a presenter for fetching a temporary lock password. getTempPwd takes one room
 * entry from the lock list, and the view receives only the data part of the reply through
 * setTempPwdData.
 */
package com.prilania.houserent.modules.electroniclock.contract;

import com.prilania.houserent.base.IBasePresenter;
import com.prilania.houserent.base.IBaseView;
import com.prilania.houserent.data.beans.ResultLockList;
import com.prilania.houserent.data.beans.ResultTempLockPwd;

public interface GateWayLockContract {
    interface IGateWayLockView extends IBaseView {
        void setTempPwdData(ResultTempLockPwd.DataBean data);
    }

    interface IGateWayLockPresenter extends IBasePresenter {
        void getTempPwd(ResultLockList.DataBean.RoomsBean lockBean);
    }
}
