/*
 * Pairs the start view, which can open the main, welcome or login screen, with a presenter whose
 * one start call picks among them.
 */
package com.prilania.houserent.modules.login.contract;

import com.prilania.houserent.base.IBasePresenter;
import com.prilania.houserent.base.IBaseView;

public interface StartContract {
    interface IStartView extends IBaseView {
        void switchMainActivity();

        void switchWelcomeActivity();

        void switchLoginActivity();
    }

    interface IStartPresenter extends IBasePresenter {
        void start();
    }
}
