/*
 * Hosts two tabs, a web page fragment and a personal fragment, and switches between them from a
 * radio group. initView builds the fragment list and shows tab 0. Each switch shows the chosen
 * fragment and hides the others in one transaction. When the web page is visible and has history,
 * back steps back a page. Otherwise, two back presses within 1.5 seconds close the activity.
 */
package com.prilania.houserent.modules.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.prilania.house_rent.R;
import com.prilania.houserent.base.BaseActivity;
import com.prilania.houserent.modules.main.contract.MainContract;
import com.prilania.houserent.modules.main.presenter.MainPresenterImpl;

import java.util.ArrayList;

public class MainActivity extends BaseActivity<MainPresenterImpl> implements MainContract.IMainView {

    @BindView(R.id.tab_main)
    RadioButton tabMain;
    @BindView(R.id.tab_personal)
    RadioButton tabPersonal;
    @BindView(R.id.rl_tab)
    public RelativeLayout rlTab;
    @BindView(R.id.main_tab_group)
    public RadioGroup mainTabGroup;

    private ArrayList<Fragment> mFragments;
    /**
     * The tags are the tab indexes as strings; showFragment needs one entry here for each fragment
     * in mFragments.
     */
    private final String[] mTabTags = new String[]{"0", "1"};

    /**
     * Refreshed in showFragment so onKeyDown reaches the instance the FragmentManager actually
     * holds.
     */
    CommonWebViewFragment webViewFragment;


    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public MainPresenterImpl getPresenter() {
        return new MainPresenterImpl();
    }

    @Override
    public void initView() {
        initFragment();
        showFragment(0);
    }

    @Override
    public void initData() {

    }

    /**
     * 初始化Fragment
     */
    void initFragment() {
        mFragments = new ArrayList<>();
        webViewFragment=new CommonWebViewFragment();
        Bundle b = new Bundle();
        b.putString("URL", "https://app.example");
        webViewFragment.setArguments(b);
        mFragments.add(webViewFragment);
        mFragments.add(new MineFragment());
    }


    @OnClick({R.id.tab_main, R.id.tab_personal})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab_main:
                showFragment(0);
                break;
            case R.id.tab_personal:
                showFragment(1);
                break;
        }
    }


    /**
     * 显示碎片
     *
     * @param index
     */
    public void showFragment(int index) {
        FragmentManager fManager = getSupportFragmentManager();
        FragmentTransaction transaction = fManager.beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            // After the activity is recreated, the FragmentManager may already hold fragments
            // under these tags, and reusing them avoids adding a second copy.
            Fragment entity = fManager.findFragmentByTag(mTabTags[i]);
            if (entity == null) entity = mFragments.get(i);
            if (entity instanceof CommonWebViewFragment) webViewFragment = (CommonWebViewFragment) entity;
            if (i == index) {
                if (entity.isAdded()) {
                    transaction.show(entity);
                } else {
                    // Fragments are added on their first show, so the personal fragment exists
                    // only after that tab is first chosen.
                    transaction.add(R.id.tab_container, entity, mTabTags[index]);
                }
            } else {
                if (entity.isAdded()) {
                    transaction.hide(entity);
                }
            }
        }
        transaction.commit();
        // Checking the radio button keeps the tab bar in step when a switch is started from code.
        if (index == 0) {
            tabMain.setChecked(true);
        } else if (index == 1) {
            tabPersonal.setChecked(true);
        }
    }


    // 退出时间
    private long exitTime;
    public static final int EXIT_TIME_INTERVAL = 1500;

    // 捕获返回键的方法
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A back press on the visible web tab with history goes back a page and never counts
            // toward exit.
            if (webViewFragment!=null&&webViewFragment.isVisible()&&webViewFragment.wvCommon.canGoBack()) {
                webViewFragment.webViewBack();
            } else {
                exit();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        // Example: a press at 10,000 ms shows the toast and stores that time. A second press at
        // 11,200 ms is 1,200 ms later, which is not over 1,500, so the activity finishes. A second
        // press at 11,600 ms would only show the toast again.
        if ((System.currentTimeMillis() - exitTime) > EXIT_TIME_INTERVAL) {
            //两次点击间隔INTERVAL后没有进行第二次点击，那么这次点击就理解为第一次点击
            Toast.makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            // 只有双击时才退出
            finish();
        }
    }

}
