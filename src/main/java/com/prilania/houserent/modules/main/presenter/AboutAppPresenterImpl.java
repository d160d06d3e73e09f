/*
 * A presenter with no behaviour of its own; everything it does comes from BasePresenterImpl.
 */
package com.prilania.houserent.modules.main.presenter;

import com.prilania.houserent.base.BasePresenterImpl;
import com.prilania.houserent.modules.main.contract.AboutAppContract;

public class AboutAppPresenterImpl extends BasePresenterImpl implements AboutAppContract.AboutAppPresenter {
}
