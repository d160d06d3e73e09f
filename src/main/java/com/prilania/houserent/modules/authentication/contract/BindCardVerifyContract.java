/*
 * Pairs a bind-card-verify presenter interface and view interface, neither adding to its base
 * interface.
 */
package com.prilania.houserent.modules.authentication.contract;

import com.prilania.houserent.base.IBasePresenter;
import com.prilania.houserent.base.IBaseView;

public interface BindCardVerifyContract {
    interface IBindCardVerifyPresenter extends IBasePresenter {

    }

    interface IBindCardVerifyView extends IBaseView {

    }
}
