/*
 * Pairs a view interface and a presenter interface that add nothing to IBaseView and
 * IBasePresenter.
 */
package com.prilania.houserent.modules.main.contract;

import com.prilania.houserent.base.IBasePresenter;
import com.prilania.houserent.base.IBaseView;

public interface MainContract {
    interface IMainView extends IBaseView {

    }

    interface IMainPresenter extends IBasePresenter {

    }
}
