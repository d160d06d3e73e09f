/*
 * Pairs a welcome view that can open the login screen with a presenter that adds no methods.
 */
package com.prilania.houserent.modules.login.contract;

import com.prilania.houserent.base.IBasePresenter;
import com.prilania.houserent.base.IBaseView;

public interface WelcomeContract {
    interface IWelcomeView extends IBaseView {
        void switchLoginActivity();
    }

    interface IWelcomePresenter extends IBasePresenter {

    }
}
