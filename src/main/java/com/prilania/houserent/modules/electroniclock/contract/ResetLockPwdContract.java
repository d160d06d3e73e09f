/*
 * Contract for resetting a lock password: resetPwd takes the lock's numeric id and the new
 * password, and the view switches to the success screen.
 */
package com.prilania.houserent.modules.electroniclock.contract;

import com.prilania.houserent.base.IBasePresenter;
import com.prilania.houserent.base.IBaseView;

public interface ResetLockPwdContract {

    interface IResetLockPwdView extends IBaseView {
        void switchResetLockPwdSuccessActivity();

        void inputpwdEnd();
    }

    interface IResetLockPwdPresenter extends IBasePresenter {
        void resetPwd(int lockId, String Pwd);
    }
}
