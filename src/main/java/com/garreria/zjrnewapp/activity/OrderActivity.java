/*
 * Shows the order screen as two segment tabs, all orders and rights-protection orders, each backed
 * by a fragment switched inside the fl_change container. start passes a tab index under
 * intent_key, and initParams reads it into initialTab. initView forwards that index to
 * AllOrderFragment as an argument before handing both fragments to the tab layout. The title bar's
 * left action finishes the activity, and its right image opens the older order list.
 */
package com.garreria.zjrnewapp.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.fragment.order.AllOrderFragment;
import com.garreria.zjrnewapp.fragment.order.WQOrderFragment;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.view.TabTitleView;

import java.util.ArrayList;

public class OrderActivity extends BaseActivity {

    private TabTitleView tabTitleView;
    private String[] tabNames = {"所有订单", "维权订单"};
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Stays -1 when no extras were passed; Bundle.getInt yields 0 if the bundle lacks the key.
     */
    private int initialTab = -1;

    public static void start(Activity activity, int tabIndex) {
        Bundle bundle = new Bundle();
        bundle.putInt(activity.getString(R.string.intent_key), tabIndex);
        IntentUtils.startActivityWithBundle(activity, OrderActivity.class, bundle);
    }

    @Override
    protected void initParams() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            initialTab = bundle.getInt(getString(R.string.intent_key));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_order;
    }

    @Override
    protected void initView() {
        // The fragment list must be filled before setTabData, which receives it together with the
        // fl_change container id.
        AllOrderFragment allOrderFragment = new AllOrderFragment();
        Bundle bundle = new Bundle();
        // AllOrderFragment gets the requested tab index, including -1 when none was given; the
        // second fragment gets no arguments.
        bundle.putInt(getString(R.string.intent_key), initialTab);
        allOrderFragment.setArguments(bundle);
        fragments.add(allOrderFragment);
        fragments.add(new WQOrderFragment());
        tabTitleView = (TabTitleView) findViewById(R.id.tab_title_view);
        tabTitleView.setBgColor(context.getResources().getColor(R.color.color_62B010));
        tabTitleView.setLeftOneListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderActivity.this.finish();
            }
        });
        tabTitleView.setTabBarColor(context.getResources().getColor(R.color.color_62B010));
        tabTitleView.setTextSelectColor(context.getResources().getColor(R.color.color_62B010));
        tabTitleView.setIndicatorCornerRadius(3);

        tabTitleView.setRightOneImage(R.mipmap.icon_old_software, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startActivity(context, OldOrderListActivity.class);
            }
        });
        tabTitleView.setLeftImgBack(0);

        SegmentTabLayout tabLayout = tabTitleView.getTabLayout();
        // Whatever index was requested, the segment tab is set to the first one here; the index
        // itself reaches only AllOrderFragment.
        if (initialTab != -1) {
            tabLayout.setCurrentTab(0);
        }
        tabLayout.setTabData(tabNames, this, R.id.fl_change, fragments);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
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
    protected void initData() {
    }
}
