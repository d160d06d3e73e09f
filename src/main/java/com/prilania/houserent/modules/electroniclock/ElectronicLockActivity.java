/*
 * Shows one swipeable tab per room lock in the lock list, or an empty-state panel when there are
 * none. initData asks the presenter for the list, and initFragment, the view callback that
 * receives it, builds a GateWayLockFragment for each room with that room's data as its argument,
 * names the tabs and wires the adapter to the ViewPager and the tab strip. The back arrow closes
 * the screen.
 */
package com.prilania.houserent.modules.electroniclock;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prilania.house_rent.R;
import com.prilania.houserent.base.BaseActivity;
import com.prilania.houserent.common.widget.PagerSlidingTabStrip;
import com.prilania.houserent.data.beans.ResultLockList;
import com.prilania.houserent.modules.electroniclock.adapter.ElectronicLockFragmentPageAdapter;
import com.prilania.houserent.modules.electroniclock.contract.ElectronicLockContract;
import com.prilania.houserent.modules.electroniclock.presenter.ElectronicLockPresenterImpl;

import java.util.ArrayList;
import java.util.List;

public class ElectronicLockActivity extends BaseActivity<ElectronicLockPresenterImpl> implements ElectronicLockContract.IElectronicLockView {
    @BindView(R.id.title_bar_back_arrow)
    ImageView titleBarBackArrow;
    @BindView(R.id.top_panel_view)
    RelativeLayout topPanelView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.pst)
    PagerSlidingTabStrip pst;
    @BindView(R.id.rl_no_content)
    RelativeLayout rlNoContent;

    /**
     * Rebuilt from scratch on every initFragment call; the adapter is handed these same two lists,
     * so index i of each describes the same tab.
     */
    private List<Fragment> mFragmentList;
    private List<String> mTitles;
    private ElectronicLockFragmentPageAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_electroniclock;
    }

    @Override
    public ElectronicLockPresenterImpl getPresenter() {
        // Passes this activity as the view the presenter works with.
        return new ElectronicLockPresenterImpl(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Only starts loading; no tabs or empty panel exist until initFragment runs.
        mPresenter.getLockList();
    }

    @Override
    public void initFragment(ResultLockList mResultLockList) {
        mFragmentList = new ArrayList<>();
        mTitles = new ArrayList<>();
        // A null result, a null room list and an empty room list all take the empty branch, which
        // sets no adapter; a non-null result is assumed to carry non-null data.
        if (mResultLockList == null || mResultLockList.getData().getRooms() == null || mResultLockList.getData().getRooms().size() == 0) {
            tvTitle.setVisibility(View.VISIBLE);
            rlNoContent.setVisibility(View.VISIBLE);
            pst.setVisibility(View.GONE);
        } else {
            // One fragment per room in list order, so tab i always shows room i.
            for (int i = 0; i < mResultLockList.getData().getRooms().size(); i++) {
                GateWayLockFragment mFragment = new GateWayLockFragment();
                Bundle mBundle = new Bundle();
                // The key "LockData" must match the one GateWayLockFragment reads.
                mBundle.putParcelable("LockData", mResultLockList.getData().getRooms().get(i));
                mFragment.setArguments(mBundle);
                mFragmentList.add(mFragment);
                // The first room gets a fixed title; later rooms are numbered by their index, so i
                // = 1 gives "房间1门锁" and i = 2 gives "房间2门锁".
                if (i == 0) {
                    mTitles.add("大门门锁");
                } else {
                    mTitles.add("房间" + i + "门锁");
                }
            }

            mAdapter = new ElectronicLockFragmentPageAdapter(getSupportFragmentManager(), mFragmentList, mTitles);

            mViewPager.setAdapter(mAdapter);
            // Called after setAdapter so the strip sees the pages and titles just created.
            pst.setViewPager(mViewPager);
        }
    }

    @OnClick(R.id.title_bar_back_arrow)
    public void onClick(View view) {
        if (view.getId() == R.id.title_bar_back_arrow) {
            finishActivity();
        }
    }
}
