/*
 * Declares the view and presenter pair for the lock list screen. The presenter's getLockList
 * requests the list, and the view receives it through initFragment, which may be given null.
 */
package com.prilania.houserent.modules.electroniclock.contract;

import com.prilania.houserent.base.IBasePresenter;
import com.prilania.houserent.base.IBaseView;
import com.prilania.houserent.data.beans.ResultLockList;

public interface ElectronicLockContract {

    interface IElectronicLockPresenter extends IBasePresenter {
        void getLockList();
    }

    interface IElectronicLockView extends IBaseView {
        void initFragment(ResultLockList resultLockList);
    }

}
