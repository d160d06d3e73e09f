/*
 * Shows the about screen. It sets the title, a fixed version label and the back arrow icon on
 * views bound by ButterKnife, and it closes when the back arrow is tapped. It loads no data, and
 * its presenter is built without a view.
 */
package com.prilania.houserent.modules.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prilania.house_rent.R;
import com.prilania.houserent.base.BaseActivity;
import com.prilania.houserent.modules.main.contract.AboutAppContract;
import com.prilania.houserent.modules.main.presenter.AboutAppPresenterImpl;

public class AboutAppActivity extends BaseActivity<AboutAppPresenterImpl> implements AboutAppContract.AboutAppView {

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
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.tv_app_version)
    TextView tvAppVersion;


    @Override
    public int getLayoutId() {
        return R.layout.activity_about_app;
    }

    @Override
    public AboutAppPresenterImpl getPresenter() {
        return new AboutAppPresenterImpl();
    }


    @Override
    public void initView() {
        titleBarName.setText("关于我们");
        // The version text is a literal here and is not read from the app's package info.
        tvAppVersion.setText("v1.0.3");
        titleBarBackArrow.setImageResource(R.mipmap.icon_head_back);
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.title_bar_back_arrow)
    public void onClick(View view) {
        int id = view.getId();
        // The back arrow is the only view wired to this handler, so this id check matches every
        // click that reaches it.
        if (id == R.id.title_bar_back_arrow) {
            finishActivity();
        }

    }
}
