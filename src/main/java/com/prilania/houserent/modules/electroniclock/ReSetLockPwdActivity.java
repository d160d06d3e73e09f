/*
 * Lets the user type a new lock password and submits it when entry completes. initData reads the
 * lock id from the starting intent; initView swaps the back icon for a close icon and registers
 * the completion callback, which sends the id and typed text to the presenter.
 * switchResetLockPwdSuccessActivity, the view callback, opens the success screen and closes this
 * one.
 */
package com.prilania.houserent.modules.electroniclock;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prilania.house_rent.R;
import com.prilania.houserent.base.BaseActivity;
import com.prilania.houserent.common.widget.PasswordInputView;
import com.prilania.houserent.modules.electroniclock.contract.ResetLockPwdContract;
import com.prilania.houserent.modules.electroniclock.presenter.ResetLockPwdPresenterImpl;

public class ReSetLockPwdActivity extends BaseActivity<ResetLockPwdPresenterImpl> implements ResetLockPwdContract.IResetLockPwdView {
    @BindView(R.id.title_bar_back_arrow)
    ImageView titleBarBackArrow;
    @BindView(R.id.title_bar_name)
    TextView titleBarName;
    @BindView(R.id.title_bar_right_txt)
    TextView titleBarRightTxt;
    @BindView(R.id.title_bar_right_image)
    ImageView titleBarRightImage;
    @BindView(R.id.top_panel_view)
    RelativeLayout topPanelView;
    @BindView(R.id.piv_pay_password)
    PasswordInputView pivPayPassword;

    /**
     * 0 when the starting intent has no "lockId" extra.
     */
    private int lockId;

    @Override
    public ResetLockPwdPresenterImpl getPresenter() {
        return new ResetLockPwdPresenterImpl(this);
    }

    @Override
    public void initView() {
        titleBarBackArrow.setImageResource(R.mipmap.icon_close);
        // Registration happens here, but lockId is read only when input ends, so initData just has
        // to run before the user finishes typing.
        inputpwdEnd();
    }

    @Override
    public void initData() {
        lockId = getIntent().getIntExtra("lockId", 0);
    }

    @OnClick(R.id.title_bar_back_arrow)
    public void onClick(View view) {
        if (view.getId() == R.id.title_bar_back_arrow) {
            finishActivity();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activiy_resetlock_pwd;
    }

    @Override
    public void inputpwdEnd() {
        pivPayPassword.setPassWordEnd(new PasswordInputView.IPassWordEnd() {
            @Override
            public void inputEnd(String mText) {
                // The text is whatever PasswordInputView reports at completion; no length or
                // content check happens here.
                mPresenter.resetPwd(lockId, mText);
            }
        });
    }

    @Override
    public void switchResetLockPwdSuccessActivity() {
        // Finishing after the start means back from the success screen does not return to password
        // entry.
        startActivity(new Intent(this, ResetLockPwdSuccessActivity.class));
        finishActivity();
    }
}
