/*
 * Declares the real-name pair: the presenter receives a name and an ID number, and the view offers
 * two ways to open the bind-card screen.
 */
package com.prilania.houserent.modules.authentication.contract;

import com.prilania.houserent.base.IBasePresenter;
import com.prilania.houserent.base.IBaseView;

public interface RealNameContract {

    interface IRealNamePresenter extends IBasePresenter {
        void next(String name, String idCardNum);
    }

    interface IRealNameView extends IBaseView {
        void switchActivity();

        void switchBindCardActiviy();
    }
}
