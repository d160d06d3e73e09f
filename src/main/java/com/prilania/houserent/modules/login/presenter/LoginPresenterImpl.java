/*
 * Drives the login screen by checking input, sending verify-code and login requests through mApi,
 * and reacting to results that arrive as events. The type of each success event picks the next
 * step: a sent code starts the view's countdown, a login saves the account and requests the
 * working key, and the stored key opens the main screen. Every error event is shown as a toast.
 * Start and complete events show and hide the progress dialog. AccountInfo holds the phone number,
 * token, ids and keys that other screens read.
 */
package com.prilania.houserent.modules.login.presenter;

import android.text.TextUtils;

import com.prilania.cysdk.collection.CYIO;
import com.prilania.houserent.base.BasePresenterImpl;
import com.prilania.houserent.data.AccountInfo;
import com.prilania.houserent.data.DataManager;
import com.prilania.houserent.data.beans.BaseModel;
import com.prilania.houserent.data.beans.ResultGetWorkingKey;
import com.prilania.houserent.data.beans.ResultLogin;
import com.prilania.houserent.data.event.ClassEvent;
import com.prilania.houserent.data.event.CompleteEvent;
import com.prilania.houserent.data.event.ErrorEvent;
import com.prilania.houserent.data.event.StartEvent;
import com.prilania.houserent.modules.login.contract.LoginContract;

public class LoginPresenterImpl extends BasePresenterImpl implements LoginContract.ILoginPresenter {

    private LoginContract.ILoginView mView;

    public LoginPresenterImpl(LoginContract.ILoginView view) {
        mView = view;
    }

    @Override
    public void getVerifyCode(String mobile, String verifyCode) {
        // Only the phone number is required here; verifyCode is passed on as given, even when it
        // is empty.
        if (TextUtils.isEmpty(mobile)) {
            mView.toast("请输入手机号码");
            return;
        }
        mApi.getLoginVerifyCode(mobile, verifyCode);
    }

    @Override
    public void Login(String mobile, String verifyCode) {
        // Only the code is checked here, and the phone number is saved before the request goes
        // out, so it stays stored whatever the login result is.
        if (TextUtils.isEmpty(verifyCode)) {
            mView.toast("请输入验证码");
            return;
        }
        AccountInfo.getInstance().saveLoginPn(mobile);
        mApi.Login(mobile, verifyCode);
    }

    @Override
    public void onSuccessEvent(ClassEvent<BaseModel> event) {
        super.onSuccessEvent(event);
        switch (event.getType()) {
            // verify code sent
            case DataManager.RsGetLoginVerifyCode:
                mView.countDown();
                break;
            // login
            case DataManager.RsLogin:
                // Login success saves the user data, then requests the working key. The main
                // screen opens only when that key arrives as event RsGetWorkingKey.
                saveUserInfo((ResultLogin) event.getData());
                mApi.getWorkingKey();
                break;
            // working key
            case DataManager.RsGetWorkingKey:
                ResultGetWorkingKey workingKey = (ResultGetWorkingKey) event.getData();
                // The keys are set directly on AccountInfo fields rather than through its save
                // methods, as the login data is.
                AccountInfo.getInstance().cipherKey=workingKey.getData().getCipherKey();
                AccountInfo.getInstance().signatureKey=workingKey.getData().getSignatureKey();
                mView.switchMainActivity();
                break;
        }
    }

    @Override
    public void onErrorEvent(ErrorEvent<BaseModel> event) {
        super.onErrorEvent(event);
        mView.toast(event.getBean().getResponseMsg());
    }

    @Override
    public void onStartEvent(StartEvent event) {
        super.onStartEvent(event);
        mView.showProgressDialog();
    }

    @Override
    public void onCompleteEvent(CompleteEvent event) {
        super.onCompleteEvent(event);
        mView.hideProgressDialog();
    }

    /**
     * 保存用户 token、uid、memberId 等信息
     *
     * @param info 登录信息
     */
    private void saveUserInfo(ResultLogin info) {
        // getInstance runs before the static setUid, which receives the numeric user id turned
        // into a string.
        CYIO.getInstance();
        CYIO.setUid(info.getData().getUserId() + "");
        AccountInfo.getInstance().saveToken(info.getData().getToken());
        AccountInfo.getInstance().saveUid(info.getData().getUserId());
        AccountInfo.getInstance().saveMemberId(info.getData().getMemberId());
    }
}
