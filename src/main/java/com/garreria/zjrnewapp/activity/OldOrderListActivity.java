/*
 * Hosts the older order list as swipeable tabs: one OldOrderFragment per entry of the
 * old_order_tab string array, each told its tab index through intent_key_integer. A ViewPager
 * pages the fragments and a SlidingTabLayout titles them. initData builds the fragments and sets
 * the adapter before binding the tab layout, which takes its titles from the adapter's
 * getPageTitle.
 */
package com.garreria.zjrnewapp.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.flyco.tablayout.SlidingTabLayout;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.fragment.OldOrderFragment;
import com.garreria.zjrnewapp.view.TitleView;

import java.util.ArrayList;

public class OldOrderListActivity extends BaseActivity {

    private TitleView titleView;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private String[] tabTitles;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Tab to show at start; -1 leaves the pager on its default first page and skips the explicit
     * tab selection.
     */
    private int initialTab = -1;

    @Override
    protected void initParams() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_old_order_list;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.title_view);
        tabLayout = (SlidingTabLayout) findViewById(R.id.viewpagertab);
        viewPager = (ViewPager) findViewById(R.id.viewpage);
    }

    @Override
    protected void initListener() {
        titleView.setLeftBackAction();
    }

    @Override
    protected void initData() {
        tabTitles = getResources().getStringArray(R.array.old_order_tab);
        // Fragment i receives i as its argument, so a fragment's index matches its position in
        // both the pager and the title array.
        for (int i = 0; i < tabTitles.length; i++) {
            OldOrderFragment oldOrderFragment = new OldOrderFragment();
            Bundle bundle = new Bundle();
            bundle.putInt(getString(R.string.intent_key_integer), i);
            oldOrderFragment.setArguments(bundle);
            fragments.add(oldOrderFragment);
        }
        // getItem hands back the prebuilt fragment for each position instead of creating a new
        // one. Count and titles follow the fragments list and the tabTitles array, which the loop
        // above makes the same length.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            // Pages are kept alive instead of being destroyed
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }
        });
        tabLayout.setViewPager(viewPager);
        if (initialTab != -1) {
            tabLayout.setCurrentTab(initialTab);
            viewPager.setCurrentItem(initialTab);
        }
    }
}
