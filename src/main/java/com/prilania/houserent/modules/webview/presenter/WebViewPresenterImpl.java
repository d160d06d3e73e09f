/*
 * Turns app-scheme and phone URLs from a web page into view actions, or into a bill request
 * followed by payment. handleActionUrl handles each known URL and returns true, and returns false
 * for anything else. A pay URL starts a bill fetch through mApi. The event callbacks then show and
 * hide a progress dialog, toast the server message on error, and hand a fetched bill to pay. pay
 * initializes the pay SDK and, once that succeeds, opens its payment selection and toasts the
 * outcome.
 */
package com.prilania.houserent.modules.webview.presenter;

import com.prilania.houserent.base.BasePresenterImpl;
import com.prilania.houserent.data.DataManager;
import com.prilania.houserent.data.beans.BaseModel;
import com.prilania.houserent.data.beans.ResultBill;
import com.prilania.houserent.data.event.ClassEvent;
import com.prilania.houserent.data.event.CompleteEvent;
import com.prilania.houserent.data.event.ErrorEvent;
import com.prilania.houserent.data.event.StartEvent;
import com.prilania.houserent.modules.webview.contract.WebViewContract;
import com.prilania.houserent.utils.PayManager;
import com.ejupay.sdk.EjuPayManager;
import com.ejupay.sdk.service.EjuPayResultCode;
import com.ejupay.sdk.service.IPayResult;
import com.ejupay.sdk.service.SdkInitLister;

public class WebViewPresenterImpl extends BasePresenterImpl implements WebViewContract.IWebViewPresenter {
    /**
     * Set once in the constructor and used by every callback, including the pay SDK's result
     * callback.
     */
    private WebViewContract.IWebViewView mView;

    public WebViewPresenterImpl(WebViewContract.IWebViewView mView) {
        this.mView = mView;
    }

    @Override
    public boolean handleActionUrl(String url) {
        // Matching is exact except for the pay, tel: and checkRentPop prefixes; a null url throws
        // here.
        if (url.equals("houserent://home")) {
            mView.finishActivity();
            return true;
        } else    /*返回按钮*/ if (url.equals("houserent://back")) {
            mView.finishActivity();
            return true;
        } else if (url.equals("houserent://hideTab")) {
            // 仅拦截，不做处理
            return true;
        } else if (url.equals("houserent://showTab")) {
            // 仅拦截，不做处理
            return true;
        } else if (url.startsWith("houserent://pay")) {
            // webview里调起支付功能了
            String billIdStr = url.replace("houserent://pay/", "");
            try {
                mApi.getBill(Long.parseLong(billIdStr));
            } catch (NumberFormatException e) {
                // not a bill id: nothing to fetch
            }
            return true;
        } else if (url.startsWith("tel:")) {
            // The number is everything after the scheme, so tel:123 passes 123.
            mView.callPhone(url.replace("tel:", ""));
            return true;
        } else if (url.startsWith("houserent://checkRentPop")) {
            mView.showSignDialog();
            return true;
        } else if (url.equals("houserent://certification")) {
            mView.switchRealNameActivity();
            return true;
        } else if (url.equals("houserent://login")) {
            mView.switchLoginActivity();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onStartEvent(StartEvent event) {
        super.onStartEvent(event);
        mView.showProgressDialog();
    }

    @Override
    public void onSuccessEvent(ClassEvent<BaseModel> event) {
        super.onSuccessEvent(event);
        // Only RsGetBill starts payment, and the cast assumes that event carries a ResultBill.
        if (event.getType() == DataManager.RsGetBill) {
            pay((ResultBill) event.getData());
        }
    }

    @Override
    public void onCompleteEvent(CompleteEvent event) {
        super.onCompleteEvent(event);
        mView.hideProgressDialog();
    }

    @Override
    public void onErrorEvent(ErrorEvent<BaseModel> event) {
        super.onErrorEvent(event);
        // Needs getBean() to be non-null; its response message is shown as is.
        mView.toast(event.getBean().getResponseMsg());
    }

    // 支付
    void pay(final ResultBill data) {
        // The SDK is initialized again for every payment, using the account's member id and keys
        // as they are at this moment.
        PayManager.initSDK(new SdkInitLister() {
            @Override
            public void initStart() {
            }

            @Override
            public void initSucess() {
                // Runs only after the SDK reports a successful init; the request body and
                // signature come straight from the fetched bill.
                EjuPayManager.getInstance().startSelectPay(mView.getActivity(), data.getData().getRequestBody(), data.getData().getSign(), new IPayResult() {
                    @Override
                    public void payResult(int code, String message, String detail) {
                        // Only the success, cancel and fail codes produce a toast; any other code
                        // shows nothing.
                        if (code == EjuPayResultCode.PAY_SUCCESS_CODE.getCode()) {
                            mView.toast("支付成功");
                        } else if (code == EjuPayResultCode.PAY_CANCEL_C0DE.getCode()) {
                            mView.toast("支付取消");
                        } else if (code == EjuPayResultCode.PAY_FAIL_CODE.getCode()) {
                            mView.toast("支付失败");
                        }
                    }
                });
            }

            @Override
            public void initFail() {

            }
        });
    }
}
