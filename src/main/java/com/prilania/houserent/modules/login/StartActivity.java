/*
 * Launch screen that asks StartPresentImpl, through start() in initData, which screen comes next.
 * The presenter answers by calling one of the three switch methods. Each one opens its target
 * activity and then calls finish(), so the launch screen leaves the back stack.
 */
package com.prilania.houserent.modules.login;

import android.content.Intent;

import com.prilania.house_rent.R;
import com.prilania.houserent.base.BaseActivity;
import com.prilania.houserent.modules.login.contract.StartContract;
import com.prilania.houserent.modules.login.presenter.StartPresentImpl;
import com.prilania.houserent.modules.main.MainActivity;

public class StartActivity extends BaseActivity<StartPresentImpl> implements StartContract.IStartView {
    @Override
    public StartPresentImpl getPresenter() {
        return new StartPresentImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // initData is the only trigger here; nothing else in this screen starts navigation.
        mPresenter.start();
    }

    @Override
    public void switchMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void switchLoginActivity() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    public void switchWelcomeActivity() {
        startActivity(new Intent(this, WelcomeActivity.class));
        finish();
    }
}
