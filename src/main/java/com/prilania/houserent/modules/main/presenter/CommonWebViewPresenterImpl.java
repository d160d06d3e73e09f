/*
 * Catches custom-scheme and tel: URLs from a web page and turns them into view actions or a bill
 * payment. handleActionUrl starts a payment by asking mApi for the bill and setting mPayAsked. The
 * bill arrives later in onSuccessEvent, which starts the payment SDK and creates the order only
 * once the SDK has started. onErrorEvent clears the flag, so a later bill response is not taken as
 * this page's.
 */
package com.prilania.houserent.modules.main.presenter;

import android.view.View;

import com.ejupay.sdk.service.SdkInitLister;
import com.prilania.houserent.base.BasePresenterImpl;
import com.prilania.houserent.data.DataManager;
import com.prilania.houserent.data.beans.BaseModel;
import com.prilania.houserent.data.beans.ResultBill;
import com.prilania.houserent.data.event.ClassEvent;
import com.prilania.houserent.data.event.ErrorEvent;
import com.prilania.houserent.modules.main.MainActivity;
import com.prilania.houserent.modules.main.contract.CommonWebViewContract;
import com.prilania.houserent.utils.PayManager;

public class CommonWebViewPresenterImpl extends BasePresenterImpl implements CommonWebViewContract.CommonWebViewPresenter {
    private CommonWebViewContract.CommonWebViewView mView;
    /**
     * True while a bill request made here is still open. It is cleared on success, on any bill
     * error, or when the bill id fails to parse.
     */
    private boolean mPayAsked;

    public CommonWebViewPresenterImpl(CommonWebViewContract.CommonWebViewView mView) {
        this.mView = mView;
    }

    @Override
    public boolean handleActionUrl(String url) {
        if (url.equals("houserent://home")) {//请在首页查看
            mView.finishActivity();
            return true;
        } else if (url.equals("houserent://login")) {
            mView.switchLoginActivity();
            return true;
        } else if (url.equals("houserent://back")) {
            mView.finishActivity();
            return true;
        } else if (url.equals("houserent://hideTab")) {//隐藏底部tab
            ((MainActivity) mView.getActivity()).rlTab.setVisibility(View.GONE);
            return true;
        } else if (url.equals("houserent://showTab")) {//显示底部tab
            ((MainActivity) mView.getActivity()).rlTab.setVisibility(View.VISIBLE);
            return true;
        } else if (url.startsWith("houserent://pay")) {//跳转支付
            String billIdStr = url.replace("houserent://pay/", "");
            // Set before the request, so the flag is already true whenever the bill response is
            // handled.
            mPayAsked = true;
            try {
                mApi.getBill(Long.parseLong(billIdStr));
            } catch (NumberFormatException e) {
                mPayAsked = false;
            }
            return true;
        } else if (url.startsWith("tel:")) {//调用拨电话方法
            // tel:123 passes "123" to the view's callPhone.
            mView.callPhone(url.replace("tel:", ""));
            return true;
        } else if (url.startsWith("houserent://checkRentPop")) {//只拦截，不做处理
            // Returns true with no action, so the WebView neither loads the URL nor does anything
            // else with it.
            return true;
        } else if (url.startsWith("houserent://pay")) {
            String billIdStr = url.replace("houserent://pay/", "");
            mApi.getBill(Long.parseLong(billIdStr));
            return true;
        } else if (url.equals("houserent://certification")) {
            mView.switchRealNameActivity();
            return true;
        }
        return false;
    }

    @Override
    public void onSuccessEvent(ClassEvent<BaseModel> event) {
        super.onSuccessEvent(event);
        // RsGetBill: the bill this page asked for by houserent://pay/<billId>, handed on to payment;
        // a bill that another screen asked for is left to that screen
        if (event.getType() == DataManager.RsGetBill && mPayAsked) {
            // Cleared first, so a second bill response starts no second payment.
            mPayAsked = false;
            // Declared final so the SDK callback can read it after this method has returned.
            final ResultBill.DataBean bill = ((ResultBill) event.getData()).getData();
            // The order is created only after the SDK reports success. The start and failure
            // callbacks do nothing, so a failed start ends the payment with no message.
            PayManager.initSDK(new SdkInitLister() {
                @Override
                public void initStart() {
                }

                @Override
                public void initSucess() {
                    PayManager.createOrder(mView.getActivity(), bill.getRequestBody(), bill.getSign());
                }

                @Override
                public void initFail() {
                }
            });
        }
    }

    @Override
    public void onErrorEvent(ErrorEvent<BaseModel> event) {
        super.onErrorEvent(event);
        // Any failed bill request clears the flag, even one another screen made.
        if (event.getType() == DataManager.RsGetBill) {
            mPayAsked = false;
        }
    }
}
