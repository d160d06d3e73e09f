/*
 * Decides where the app goes after the start screen. start waits two seconds, then the handler
 * checks the stored account. A first use opens the welcome screen, and a missing token opens the
 * login screen. Otherwise a silent login is sent with the saved phone number, uid and token. A
 * successful login saves the account and requests the working key; when the key arrives it is
 * stored and the main screen opens. onDestroy clears the handler so a pending check cannot reach a
 * destroyed view.
 */
package com.prilania.houserent.modules.login.presenter;

import android.os.Handler;
import android.os.Message;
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
import com.prilania.houserent.modules.login.contract.StartContract;

public class StartPresentImpl extends BasePresenterImpl implements StartContract.IStartPresenter {

    private StartContract.IStartView mView;

    public StartPresentImpl(StartContract.IStartView view) {
        this.mView = view;
    }

    @Override
    public void start() {
        // The delayed runnable only sends message 0, so the routing itself runs in handleMessage
        // after the 2000 ms wait.
        mHandle.postDelayed(new Runnable() {
            @Override
            public void run() {
                mHandle.sendEmptyMessage(0);
            }
        }, 2000);
    }

    /**
     * With no Looper argument, this Handler binds to the Looper of the thread that creates the
     * presenter.
     */
    private Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // Order matters: whenever isFirstUse is true, the welcome screen opens even if a
                // token is also stored.
                if (AccountInfo.getInstance().isFirstUse()) {
                    mView.switchWelcomeActivity();
                } else if (TextUtils.isEmpty(AccountInfo.getInstance().getToken())) {
                    mView.switchLoginActivity();
                } else {
                    mApi.secretLogin(AccountInfo.getInstance().getLoginPn(),
                            AccountInfo.getInstance().getUid(), AccountInfo.getInstance().getToken());
                }
            }
        }
    };

    @Override
    public void onSuccessEvent(ClassEvent<BaseModel> event) {
        super.onSuccessEvent(event);
        // No verify-code event is handled here, because start only issues the silent login and
        // then the working-key request.
        if (event.getType() == DataManager.RsLogin) {
            saveUserInfo((ResultLogin) event.getData());
            mApi.getWorkingKey();
        } else if (event.getType() == DataManager.RsGetWorkingKey) {
            ResultGetWorkingKey workingKey = (ResultGetWorkingKey) event.getData();
            AccountInfo.getInstance().cipherKey=workingKey.getData().getCipherKey();
            AccountInfo.getInstance().signatureKey=workingKey.getData().getSignatureKey();
            mView.switchMainActivity();
        }
    }

    @Override
    public void onStartEvent(StartEvent event) {
        super.onStartEvent(event);
    }

    @Override
    public void onErrorEvent(ErrorEvent<BaseModel> event) {
        super.onErrorEvent(event);
        // A failed silent login or working key is reported, and it sends the user to the login
        // screen. Other errors are not shown here.
        if (event.getType() == DataManager.RsLogin || event.getType() == DataManager.RsGetWorkingKey) {
            mView.toast(event.getBean().getResponseMsg());
            mView.switchLoginActivity();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending runnable and message, including the delayed check
        // posted by start.
        mHandle.removeCallbacksAndMessages(null);
    }

    @Override
    public void onCompleteEvent(CompleteEvent event) {
        super.onCompleteEvent(event);
    }

    /**
     * 保存用户 token、uid、memberId 等信息
     *
     * @param info 登录信息
     */
    private void saveUserInfo(ResultLogin info) {
        CYIO.getInstance();
        CYIO.setUid(info.getData().getUserId() + "");
        AccountInfo.getInstance().saveToken(info.getData().getToken());
        AccountInfo.getInstance().saveUid(info.getData().getUserId());
        AccountInfo.getInstance().saveMemberId(info.getData().getMemberId());
    }
}
