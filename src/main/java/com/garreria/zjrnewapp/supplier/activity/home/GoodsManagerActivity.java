/*
 * Builds a goods management screen with a search button, a back button and a segmented tab bar in
 * the title view that switches between two fragments. initView fills the fragment list before
 * handing it to the tab layout, which shows the chosen fragment in the R.id.fl_change container;
 * the other BaseActivity hooks are left empty.
 */
package com.garreria.zjrnewapp.supplier.activity.home;

import android.support.v4.app.Fragment;
import android.view.View;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.BaseActivity;
import com.garreria.zjrnewapp.supplier.fragment.goodsmanager.AllGoodsFragment;
import com.garreria.zjrnewapp.supplier.fragment.goodsmanager.GoodsSortFragment;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.view.TabTitleView;

import java.util.ArrayList;

/**
 *     desc   : 商品管理
 */
public class GoodsManagerActivity extends BaseActivity {

    private TabTitleView tabTitleView;
    /**
     * Titles pair by index with the fragments added in initView, so both lists must keep the same
     * length and order.
     */
    private String[] tabTitles = new String[]{"常规商品", "常规商品分类"};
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
        // The fragments must be in the list before setTabData receives it below; the first entry
        // goes with the first title.
        fragments.add(new AllGoodsFragment());
        fragments.add(new GoodsSortFragment());
        tabTitleView = (TabTitleView) findViewById(R.id.tab_title_view);
        tabTitleView.setBgColor(context.getResources().getColor(R.color.color_e62e2e));
        tabTitleView.setRightOneImage(R.mipmap.search_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startActivity(context,SearchGoodsActivity.class);
            }
        });
        tabTitleView.setLeftImgBack(0);
        // The left button closes this screen by finishing the activity.
        tabTitleView.setLeftOneListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        SegmentTabLayout tabLayout = tabTitleView.getTabLayout();
        // The tab layout swaps the fragments itself inside the given container, which is why the
        // select and reselect callbacks below do nothing.
        tabLayout.setTabData(tabTitles, this,R.id.fl_change,fragments);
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
    protected void loadData() {

    }

}
