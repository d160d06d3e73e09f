/*
 * Pairs a web view screen with a presenter that decides which page URLs it handles; the view
 * answers by opening screens or dialogs.
 */
package com.prilania.houserent.modules.webview.contract;

import com.prilania.houserent.base.IBasePresenter;
import com.prilania.houserent.base.IBaseView;

public interface WebViewContract {
    interface IWebViewView extends IBaseView {
        void switchRealNameActivity();

        void showSignDialog();

        void switchLoginActivity();
    }

    interface IWebViewPresenter extends IBasePresenter {
        boolean handleActionUrl(String url);
    }
}
