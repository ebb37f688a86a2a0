/*
 * Hosts two tabs, an order fragment and a revenue fragment, which the SegmentTabLayout in the
 * TabTitleView header switches between; the header's left button closes the screen. All setup
 * happens in initView, and the other lifecycle hooks do nothing.
 */
package com.garreria.zjrnewapp.supplier.activity.home;

import android.support.v4.app.Fragment;
import android.view.View;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.BaseActivity;
import com.garreria.zjrnewapp.supplier.fragment.datamanager.DataOrderFragment;
import com.garreria.zjrnewapp.supplier.fragment.datamanager.DataRevenueFragment;
import com.garreria.zjrnewapp.view.TabTitleView;

import java.util.ArrayList;

public class DataManagerActivity extends BaseActivity {
    private TabTitleView titleView;
    private String[] tabTitles = {"订单","营收"};
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initParams() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_goods_manager;
    }

    @Override
    protected void initView() {
        // The list order must match tabTitles: index 0, DataOrderFragment, sits under the first
        // title, and index 1, DataRevenueFragment, under the second.
        fragments.add(new DataOrderFragment());
        fragments.add(new DataRevenueFragment());

        titleView = (TabTitleView) findViewById(R.id.tab_title_view);
        titleView.setBgColor(context.getResources().getColor(R.color.color_e62e2e));
        titleView.setRightVisibility(View.GONE);
        titleView.setLeftImgBack(0);
        titleView.setLeftOneListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        SegmentTabLayout tabLayout = titleView.getTabLayout();
        // setTabData puts the fragments under this activity and shows the selected one in the
        // fl_change container. The tab listeners below add no behavior of their own.
        tabLayout.setTabData(tabTitles, this, R.id.fl_change, fragments);
        tabLayout.setTabPadding(25f);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int index) {

            }

            @Override
            public void onTabReselect(int index) {

            }
        });

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }
}
