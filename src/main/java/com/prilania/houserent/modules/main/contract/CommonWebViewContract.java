/*
 * Sets out what a web page presenter may ask of its view (show a dialog, open login or real-name
 * screens) and the one URL check the presenter answers for the page.
 */
package com.prilania.houserent.modules.main.contract;

import com.prilania.houserent.base.IBasePresenter;
import com.prilania.houserent.base.IBaseView;

public interface CommonWebViewContract {

    interface CommonWebViewView extends IBaseView {
        void showDialog();

        void switchLoginActivity();

        void switchRealNameActivity();
    }

    interface CommonWebViewPresenter extends IBasePresenter {
        /**
         * Returns true when the URL has been handled and the page should not load it, and false to
         * let it load normally.
         */
        boolean handleActionUrl(String url);
    }
}
