/*
 * Declares the bind-card pair: a presenter that takes the holder name, ID number and card number,
 * and a view that adds nothing.
 */
package com.prilania.houserent.modules.authentication.contract;

import com.prilania.houserent.base.IBasePresenter;
import com.prilania.houserent.base.IBaseView;

public interface BindCardContract {
    interface IBindCardPresenter extends IBasePresenter {
        void next(String cerName, String cerNum, String bankNum);
    }

    interface IBindCardView extends IBaseView {

    }
}
