/*
 * Hosts the two order lists as child fragments under a segmented tab bar inside a TabTitleView,
 * one tab per list. initView first removes any child fragments still held by the child fragment
 * manager, then builds fresh SupplierAllOrderFragment and SupplierWQOrderFragment instances. A
 * FragmentChangeManager switches between them in fl_change when a tab is selected.
 */
package com.garreria.zjrnewapp.supplier.fragment.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.utils.FragmentChangeManager;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.fragment.BaseFragment;
import com.garreria.zjrnewapp.view.TabTitleView;

import java.util.ArrayList;
import java.util.List;

public class SupplierOrderFragment extends BaseFragment {

    /**
     * The tab order must match the order in which fragments are added to the list, because the
     * selected tab position indexes that list.
     */
    private String[] titles = {"所有订单","维权订单"};
    private TabTitleView tabTitleView;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_goods_manager;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FragmentManager fm = getChildFragmentManager();
        List<Fragment> oldFragments = fm.getFragments();
        // Child fragments can survive from an earlier view, for example after a state restore;
        // removing them keeps them from sitting alongside the new instances created below.
        if (oldFragments != null && !oldFragments.isEmpty()) {
            FragmentTransaction ft = fm.beginTransaction();
            for (Fragment f : oldFragments) {
                if (f != null) {
                    ft.remove(f);
                }
            }
            ft.commit();
        }
        fragments.clear();
        fragments.add(new SupplierAllOrderFragment());
        fragments.add(new SupplierWQOrderFragment());
        tabTitleView = (TabTitleView) rootView.findViewById(R.id.tab_title_view);
        tabTitleView.setBgColor(context.getResources().getColor(R.color.color_e62e2e));
        tabTitleView.setRightVisibility(View.GONE);
        tabTitleView.setLeftOneVisibility(View.GONE);
        SegmentTabLayout tabLayout = tabTitleView.getTabLayout();
        final FragmentChangeManager changeManager = new FragmentChangeManager(fm, R.id.fl_change, fragments);
        tabLayout.setTabData(titles);
        tabLayout.setTabPadding(25);

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Position 0 shows the all-orders list and position 1 the WQ list.
                changeManager.setFragments(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }


}
