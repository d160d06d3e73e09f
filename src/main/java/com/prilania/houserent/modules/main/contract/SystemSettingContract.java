/*
 * Lets a settings presenter send its view to login; the presenter adds nothing to IBasePresenter.
 */
package com.prilania.houserent.modules.main.contract;

import com.prilania.houserent.base.IBasePresenter;
import com.prilania.houserent.base.IBaseView;

public interface SystemSettingContract {
    interface ISystemSettingView extends IBaseView {
        void switchLoginActivity();
    }

    interface ISystemSettingPresenter extends IBasePresenter {

    }
}
