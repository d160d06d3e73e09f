/*
 * Confirms a finished lock-password reset with a frame animation; the close icon and the finish
 * button both just close the screen.
 */
package com.prilania.houserent.modules.electroniclock;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prilania.house_rent.R;
import com.prilania.houserent.base.BaseActivity;
import com.prilania.houserent.modules.electroniclock.contract.ReSetLockPwdSuccessContract;
import com.prilania.houserent.modules.electroniclock.presenter.ReSetLockPwdSuccessPresenterImpl;

public class ResetLockPwdSuccessActivity extends BaseActivity<ReSetLockPwdSuccessPresenterImpl> implements ReSetLockPwdSuccessContract.IReSetLockPwdSuccessView {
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
    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.btn_finish)
    Button btnFinish;

    @Override
    public ReSetLockPwdSuccessPresenterImpl getPresenter() {
        return new ReSetLockPwdSuccessPresenterImpl(this);
    }

    @Override
    public void initView() {
        titleBarBackArrow.setImageResource(R.mipmap.icon_close);
        // getDrawable is cast to AnimationDrawable, so success_anim must be an animation-list
        // drawable, and it is started right after being set.
        ivFinish.setImageResource(R.drawable.success_anim);
        AnimationDrawable animationDrawable = (AnimationDrawable) ivFinish.getDrawable();
        animationDrawable.start();
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.btn_finish, R.id.title_bar_back_arrow})
    public void onClick(View view) {
        // Both bound ids finish the activity; they take separate cases but act the same.
        switch (view.getId()) {
            case R.id.title_bar_back_arrow:
                finishActivity();
                break;
            case R.id.btn_finish:
                finishActivity();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_resetlock_pwd_success;
    }
}
