/*
 * Serves fragments and page titles to a ViewPager from two lists matched by index. The count comes
 * from the fragment list, so titles needs at least as many entries, or getPageTitle throws for the
 * extra positions.
 */
package com.prilania.houserent.modules.electroniclock.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One lock page per fragment, titled by the entry of the same index in titles.
 */
public class ElectronicLockFragmentPageAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;
    private List<String> mTitles;

    public ElectronicLockFragmentPageAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
