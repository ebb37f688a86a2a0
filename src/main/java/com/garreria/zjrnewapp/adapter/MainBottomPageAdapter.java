/*
 * Serves a fixed list of fragments to a `ViewPager`, one page per list entry and in list order.
 */
package com.garreria.zjrnewapp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MainBottomPageAdapter extends FragmentPagerAdapter {

    /**
     * The list is kept by reference, so page count and order follow the caller's list.
     */
    private List<Fragment> fragments;

    public MainBottomPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
