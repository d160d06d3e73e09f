/*
 * First-use introduction screen. initData builds one full-screen image page for each entry in
 * pics, hands the pages to a ViewPager, and listens for page changes. On the last page the
 * listener hides the page indicator and shows the next button. Tapping next opens login, records
 * in AccountInfo that first use is over, and closes this screen.
 */
package com.prilania.houserent.modules.login;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.prilania.house_rent.R;
import com.prilania.houserent.base.BaseActivity;
import com.prilania.houserent.data.AccountInfo;
import com.prilania.houserent.modules.login.adapter.WelcomePageAdapter;
import com.prilania.houserent.modules.login.contract.WelcomeContract;
import com.prilania.houserent.modules.login.presenter.WelcomePresenterImpl;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseActivity<WelcomePresenterImpl> implements WelcomeContract.IWelcomeView {

    /**
     * 从第一张到最后一张图片
     */
    private static final int[] pics = {R.mipmap.welcome1, R.mipmap.welcome2};

    @BindView(R.id.vp_welcome)
    ViewPager vpWelcome;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.iv_indicator)
    ImageView iv_indicator;

    private List<View> views;
    private WelcomePageAdapter mAdapter;

    @Override
    public WelcomePresenterImpl getPresenter() {
        // Unlike the other screens, this presenter is created without a view reference.
        return new WelcomePresenterImpl();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        initViewPager();
        // The listener reads views.size(), so initViewPager must run first to fill views.
        initViewPagerListener();
    }

    void initViewPager() {
        views = new ArrayList<>();
        for (int i = 0; i < pics.length; i++) {
            RelativeLayout layout = new RelativeLayout(this);
            // MATCH_PARENT params make each image fill its page, and with FIT_XY the image is
            // stretched to that size whatever its aspect ratio.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ImageView view = new ImageView(this);
            view.setImageResource(pics[i]);
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            layout.addView(view, params);
            views.add(layout);
        }
        mAdapter = new WelcomePageAdapter(views);
        vpWelcome.setAdapter(mAdapter);
    }

    @OnClick(R.id.btn_next)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                switchLoginActivity();
                break;
        }
    }

    void initViewPagerListener() {
        vpWelcome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }


            @Override
            public void onPageScrollStateChanged(int state) {

            }

            // ViewPager does not report the initial page here, so page 0 keeps whatever visibility
            // the button and indicator start with until the user swipes.
            @Override
            public void onPageSelected(int position) {
                // show the button only on the last page
                if (position == views.size() - 1) {
                    // With two pics the last index is 1: page 0 shows the indicator, and page 1
                    // shows btnNext in its place.
                    btnNext.setVisibility(View.VISIBLE);
                    iv_indicator.setVisibility(View.GONE);
                } else {
                    btnNext.setVisibility(View.GONE);
                    iv_indicator.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void switchLoginActivity() {
        startActivity(new Intent(this, LoginActivity.class));
        // Saving false before finishing marks the introduction as seen in AccountInfo.
        AccountInfo.getInstance().saveIsFirstUse(false);
        finishActivity();
    }
}
