/*
 * Pairs a view interface and a presenter interface that add nothing to IBaseView and
 * IBasePresenter.
 */
package com.prilania.houserent.modules.pay.contract;

import com.prilania.houserent.base.IBasePresenter;
import com.prilania.houserent.base.IBaseView;

public interface CashierDeskContract {
    interface ICashierDeskView extends IBaseView {

    }

    interface ICashierDeskPresenter extends IBasePresenter {

    }

}
