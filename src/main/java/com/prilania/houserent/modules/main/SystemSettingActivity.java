/*
 * Settings screen that shows the app version and cache size, clears the cache and logs the user
 * out. initView hides the logout button when AccountInfo holds no token. initData fills the title
 * bar, the version label and the cache size. Logging out deletes the stored token before it opens
 * LoginActivity and closes this screen.
 */
package com.prilania.houserent.modules.main;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prilania.house_rent.R;
import com.prilania.houserent.base.BaseActivity;
import com.prilania.houserent.data.AccountInfo;
import com.prilania.houserent.modules.login.LoginActivity;
import com.prilania.houserent.modules.main.contract.SystemSettingContract;
import com.prilania.houserent.modules.main.presenter.SystemsSettingPresenterImpl;
import com.prilania.houserent.utils.CacheUtils;

/**
 * 系统设置
 */

public class SystemSettingActivity extends BaseActivity<SystemsSettingPresenterImpl> implements SystemSettingContract.ISystemSettingView {
    @BindView(R.id.top_panel_view)
    RelativeLayout topPanelView;
    @BindView(R.id.title_bar_name)
    TextView titleBarName;
    @BindView(R.id.title_bar_back_arrow)
    ImageView titleBarBackArrow;
    @BindView(R.id.title_bar_right_txt)
    TextView titleBarRightTxt;
    @BindView(R.id.title_bar_right_image)
    ImageView titleBarRightImage;
    @BindView(R.id.rl_clean_cache)
    RelativeLayout rlCleanCache;
    @BindView(R.id.rl_contact_us)
    RelativeLayout rlContactUs;
    @BindView(R.id.rl_about_us)
    RelativeLayout rlAboutUs;
    @BindView(R.id.btn_logout)
    Button btnLogout;
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.tv_app_version)
    TextView tvAppVersion;

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_setting;
    }

    @Override
    public SystemsSettingPresenterImpl getPresenter() {
        // Unlike MinePresenterImpl, this presenter is built without a reference to the activity.
        return new SystemsSettingPresenterImpl();
    }

    @Override
    public void initView() {
        // Logout visibility is decided once, from the token present when the screen is built, and
        // is not rechecked later.
        buttonVisiable();
    }

    @Override
    public void initData() {
        titleBarName.setText("系统设置");
        titleBarBackArrow.setImageResource(R.mipmap.icon_head_back);
        tvAppVersion.setText("v1.0.3");
        tvCacheSize.setText(CacheUtils.getCacheSize(this));
    }

    @OnClick({R.id.rl_about_us, R.id.rl_clean_cache, R.id.rl_contact_us, R.id.btn_logout, R.id.title_bar_back_arrow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_about_us:
                startActivity(new Intent(this, AboutAppActivity.class));
                break;
            case R.id.rl_clean_cache:
                // The size is read again after clearing so that the label shows the new size
                // rather than the old one.
                CacheUtils.clearCache(this);
                tvCacheSize.setText(CacheUtils.getCacheSize(this));
                toast("缓存已清除");
                break;
            case R.id.btn_logout:
                switchLoginActivity();
                break;
            case R.id.title_bar_back_arrow:
                this.finish();
                break;
        }
    }

    void buttonVisiable() {
        String token = AccountInfo.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            btnLogout.setVisibility(View.GONE);
        } else {
            btnLogout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void switchLoginActivity() {
        // The token is deleted first, so screens that test AccountInfo's token treat the user as
        // signed out. On MineFragment, that covers the name label and the web-page rows.
        AccountInfo.getInstance().deleteToken();
        startActivity(new Intent(this, LoginActivity.class));
        finishActivity();
    }
}
