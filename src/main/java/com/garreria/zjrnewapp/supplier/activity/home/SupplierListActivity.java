/*
 * Shows a SupplierListFragment and a SupplierSortListFragment as swipeable pages under a sliding
 * tab strip, with a red title bar. initView looks up the title bar, the tab strip and the pager.
 * initData then builds the fragment list, installs a pager adapter that reads fragments and titles
 * by position, and binds the tabs to the pager.
 */
package com.garreria.zjrnewapp.supplier.activity.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.flyco.tablayout.SlidingTabLayout;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.BaseActivity;
import com.garreria.zjrnewapp.supplier.fragment.supplierlist.SupplierListFragment;
import com.garreria.zjrnewapp.supplier.fragment.supplierlist.SupplierSortListFragment;
import com.garreria.zjrnewapp.view.CustomViewPager4Lock;
import com.garreria.zjrnewapp.view.TitleView;

import java.util.ArrayList;

public class SupplierListActivity extends BaseActivity {
    private TitleView titleView;
    private SlidingTabLayout tabLayout;
    private CustomViewPager4Lock viewPager;
    /**
     * Tab labels are read by index in getPageTitle, so entry i labels fragments entry i; both
     * lists must keep the same length and order.
     */
    private String[] titles = {"供应商列表", "供应商分类列表"};
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * -1 means no preselected tab, so initData leaves the pager on its first page; any other value
     * is applied to both the tab strip and the pager.
     */
    private int selectedTab = -1;

    @Override
    protected void initParams() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_supplier_list;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.title_view);
        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e),getResources().getColor(R.color.white));
        tabLayout = (SlidingTabLayout) findViewById(R.id.viewpagertab);
        viewPager = (CustomViewPager4Lock) findViewById(R.id.viewpager);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        fragments.add(new SupplierListFragment());
        fragments.add(new SupplierSortListFragment());
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            // Leaving out the superclass call keeps each fragment attached when it scrolls out of
            // the pager's offscreen range, so neither page rebuilds its view or loses its state
            // when the user switches tabs.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // 不销毁页面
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
                return titles[position];
            }
        });
        // This must follow setAdapter, because the tab strip builds its tabs from the adapter's
        // page count and page titles.
        tabLayout.setViewPager(viewPager);
        if (selectedTab != -1) {
            tabLayout.setCurrentTab(selectedTab);
            viewPager.setCurrentItem(selectedTab);
        }
    }

}
