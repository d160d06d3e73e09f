/*
 * Pairs a view interface and a presenter interface that add no methods to IBaseView and
 * IBasePresenter.
 */
package com.prilania.houserent.modules.main.contract;

import com.prilania.houserent.base.IBasePresenter;
import com.prilania.houserent.base.IBaseView;

public interface AboutAppContract {

   interface AboutAppView extends IBaseView {
    }

    interface AboutAppPresenter extends IBasePresenter {
    }
}
