/*
 * Login screen that collects a phone number and a verification code and forwards both to
 * LoginPresenterImpl. The login button's enabled state is tied to the two inputs through
 * ButtonEnableHelper. The verify-code label runs a TimeCount countdown when the presenter calls
 * countDown, and switchMainActivity opens MainActivity and closes this screen when the presenter
 * calls it. The scan link opens MainActivity without closing login, and the agreement link opens a
 * web page.
 */
package com.prilania.houserent.modules.login;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prilania.house_rent.R;
import com.prilania.houserent.base.BaseActivity;
import com.prilania.houserent.common.widget.EdiTextWithDel;
import com.prilania.houserent.modules.login.contract.LoginContract;
import com.prilania.houserent.modules.login.presenter.LoginPresenterImpl;
import com.prilania.houserent.modules.main.MainActivity;
import com.prilania.houserent.modules.webview.WebViewActivity;
import com.prilania.houserent.utils.ButtonEnableHelper;
import com.prilania.houserent.utils.TimeCount;

public class LoginActivity extends BaseActivity<LoginPresenterImpl> implements LoginContract.ILoginView {
    @BindView(R.id.et_input_phone_nm)
    EdiTextWithDel etInputPhoneNm;
    @BindView(R.id.tv_get_verify_code)
    TextView tvGetVerifyCode;
    @BindView(R.id.et_input_verify_code)
    EdiTextWithDel etInputVerifyCode;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_just_scan)
    TextView tvJustScan;
    @BindView(R.id.tv_regist_agreement)
    TextView tvRegistAgreement;
    private TimeCount mTimeCount;

    @Override
    public LoginPresenterImpl getPresenter() {
        return new LoginPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        new ButtonEnableHelper(this).setButtonEnable(btnLogin, etInputPhoneNm, etInputVerifyCode);
    }

    @Override
    public void initData() {
        // The timer is built here in initData, so countDown and onDestroy both depend on initData
        // having run before they use mTimeCount.
        mTimeCount = new TimeCount(60000L, 1000L, tvGetVerifyCode, this);
    }

    @OnClick({R.id.btn_login, R.id.tv_get_verify_code, R.id.tv_just_scan, R.id.tv_regist_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                mPresenter.Login(etInputPhoneNm.getText().toString(), etInputVerifyCode.getText().toString());
                break;
            case R.id.tv_get_verify_code:
                mPresenter.getVerifyCode(etInputPhoneNm.getText().toString(), "2");
                break;
            case R.id.tv_just_scan:
                // Unlike switchMainActivity, this does not close the login screen, so Back returns
                // here.
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.tv_regist_agreement:
                switchWebViewActivity();
                break;
        }
    }

    @Override
    public void countDown() {
        mTimeCount.start();
    }

    @Override
    public void switchMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finishActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the timer, which holds tvGetVerifyCode and this activity, from running
        // on after the screen is destroyed.
        mTimeCount.cancel();
    }

    void switchWebViewActivity() {
        // Passes the agreement page address to WebViewActivity under the "URL" extra key.
        startActivity(new Intent(this, WebViewActivity.class).putExtra(
                "URL",
                "https://rental.example/user/service/protocal"
        ));
    }
}
