/*
 * Hosts the custom goods screen as two tabs, custom goods and custom goods categories, switched by
 * a segment tab bar inside the title view. initView builds both fragments and wires the search and
 * back buttons. It then hands the titles and fragments to the tab layout, which swaps them in the
 * fl_change container.
 */
package com.garreria.zjrnewapp.supplier.activity.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.BaseActivity;
import com.garreria.zjrnewapp.supplier.fragment.goodsmanager.CustomAllGoodsFragment;
import com.garreria.zjrnewapp.supplier.fragment.goodsmanager.CustomGoodsSortFragment;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.view.TabTitleView;

import java.util.ArrayList;

/**
 * 定制管理界面
 */
public class CustomGoodsManagerActivity extends BaseActivity {

    private TabTitleView tabTitleView;
    /**
     * Titles pair with the fragments by index, so both must keep the same order and length.
     */
    private String[] tabTitles = new String[]{"定制商品", "定制商品分类"};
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
        fragments.add(new CustomAllGoodsFragment());
        fragments.add(new CustomGoodsSortFragment());
        tabTitleView = (TabTitleView) findViewById(R.id.tab_title_view);
        tabTitleView.setBgColor(context.getResources().getColor(R.color.color_e62e2e));
        // Search opens SearchGoodsActivity with the type key set to 1.
        tabTitleView.setRightOneImage(R.mipmap.search_white, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt(context.getString(R.string.intent_key_type), 1);
                IntentUtils.startActivityWithBundle(context, SearchGoodsActivity.class, bundle);
            }
        });
        // The back button closes this screen through the listener set next.
        tabTitleView.setLeftImgBack(0);
        tabTitleView.setLeftOneListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        SegmentTabLayout tabLayoutOne = tabTitleView.getTabLayout();
        // The fragment list must be filled before this call, since the tab layout receives it here
        // together with the titles and the container id.
        tabLayoutOne.setTabData(tabTitles, this, R.id.fl_change, fragments);
        tabLayoutOne.setOnTabSelectListener(new OnTabSelectListener() {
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
