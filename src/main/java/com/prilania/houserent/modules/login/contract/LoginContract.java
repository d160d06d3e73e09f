/*
 * Pairs the login view, which runs a countdown or opens the main screen, with a presenter that
 * requests a verify code and logs in.
 */
package com.prilania.houserent.modules.login.contract;

import com.prilania.houserent.base.IBasePresenter;
import com.prilania.houserent.base.IBaseView;

public interface LoginContract {
    interface ILoginView extends IBaseView {
        void countDown();

        void switchMainActivity();
    }

    interface ILoginPresenter extends IBasePresenter {
        void getVerifyCode(String mobile, String verifyCode);

        void Login(String mobile, String verifyCode);
    }
}
