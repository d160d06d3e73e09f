/*
 * A welcome presenter with no behavior beyond what BasePresenterImpl gives.
 */
package com.prilania.houserent.modules.login.presenter;

import com.prilania.houserent.base.BasePresenterImpl;
import com.prilania.houserent.base.IBasePresenter;

public class WelcomePresenterImpl extends BasePresenterImpl implements IBasePresenter {
}
