/*
 * Shows one supplier's goods categories as swipeable tabs. The id and title arrive as extras, and
 * the category list is fetched with that id. Each category becomes a TabSortFragment whose
 * arguments carry its index, the id and the category model. The expand icon opens a fullscreen
 * popup grid of the same categories. Tapping a cell jumps the tabs and pager to that index, and
 * tapping the popup's outer layout closes it. goodsTypes is shared between the loaded data and the
 * popup grid.
 */
package com.garreria.zjrnewapp.supplier.activity.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.android.volley.VolleyError;
import com.flyco.tablayout.SlidingTabLayout;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.BaseActivity;
import com.garreria.zjrnewapp.adapter.GoodsSortAdapter;
import com.garreria.zjrnewapp.fragment.TabSortFragment;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.GoodsSortModel;
import com.garreria.zjrnewapp.utils.NoPageTransformer;
import com.garreria.zjrnewapp.view.CustomGridView;
import com.garreria.zjrnewapp.view.CustomViewPager4Lock;
import com.garreria.zjrnewapp.view.PopupWindows;
import com.garreria.zjrnewapp.view.TitleView;

import java.util.ArrayList;
import java.util.List;

public class SortActivity extends BaseActivity implements View.OnClickListener {

    private TitleView titleView;
    private CustomViewPager4Lock viewPager;
    private SlidingTabLayout tabLayout;
    private ImageView expandIcon;
    private PopupWindow popupWindow;
    private View popupView;
    private CustomGridView gridView;
    private View popupLayoutView;
    /**
     * Holds the id stored under intent_key by the launcher, which is a supplier id when opened
     * from SelectSupplierActivity. It is sent with the category request and to every fragment.
     */
    private String sortId;
    private String title;
    private List<GoodsSortModel.ListBean> goodsTypes;
    /**
     * Backing list for the pager adapter, indexed the same as the category list.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initParams() {
        // Both extras stay null when absent, and title is shown as the screen heading in initView.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            sortId = bundle.getString(getString(R.string.intent_key));
            title = bundle.getString(getString(R.string.intent_key_data));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_sort;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.title_view);
        tabLayout = (SlidingTabLayout) findViewById(R.id.tab_layout);
        expandIcon = (ImageView) findViewById(R.id.iv_xiala_icon);
        viewPager = (CustomViewPager4Lock) findViewById(R.id.viewpager);

        titleView.setDividerLine(8);
        titleView.setTitle(title);
        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(context.getResources().getColor(R.color.color_42a030),getResources().getColor(R.color.white));
    }

    @Override
    protected void initListener() {
        expandIcon.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        viewPager.setPageTransformer(true, new NoPageTransformer());
        loadSortTypes();
    }

    /**
     * 查询商品类型数据
     */
    public void loadSortTypes() {
        // The "0" argument is passed through unchanged. A null response throws inside onSuccess
        // and is caught there, leaving the pager without pages.
        RequestApi.getGoodsTypes(context, sortId, "0", new RequestCallback<GoodsSortModel>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(GoodsSortModel response) {
                hideLoading();
                try {
                    // Kept for the popup grid, which is filled from this list on its first
                    // opening.
                    goodsTypes = response.getGoods_types();
                    setupPages(response.getGoods_types());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable GoodsSortModel errorModel) {
                hideLoading();
            }
        });
    }

    /**
     * 初始化页面，包括TabLayout的标题和内容页面的ViewPager及适配器
     */
    private void setupPages(final List<GoodsSortModel.ListBean> sortModels) throws Exception {
        if (sortModels != null) {
            int typeSize = sortModels.size();
            // Cleared first so a reload does not append tabs after the old ones.
            fragments.clear();
            for (int i = 0; i < typeSize; i++) {
                GoodsSortModel.ListBean sortModel = sortModels.get(i);
                TabSortFragment fragment = new TabSortFragment();
                Bundle bundle = new Bundle();
                // Each fragment gets its tab index, a fixed type "1", the supplier id, a fixed "0"
                // under intent_key, and its own category model.
                bundle.putInt(getString(R.string.intent_key_integer), i);
                bundle.putString(getString(R.string.intent_key_type), "1");
                bundle.putString(getString(R.string.intent_key_id), sortId);
                bundle.putString(getString(R.string.intent_key), "0");
                bundle.putSerializable(getString(R.string.intent_key_data), sortModel);
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
        }
        // Pages and titles share indices: page i is the fragment built from entry i, and its title
        // is that entry's name. A null entry gets a single space so the tab still has text.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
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
                GoodsSortModel.ListBean bean = sortModels.get(position);
                return (bean == null) ? " " : bean.getName();
            }
        };
        viewPager.setAdapter(adapter);
        // The tab strip takes its count and titles from the pager's adapter, so it is bound after
        // setAdapter.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_xiala_icon:
                // The popup view and grid are built only on the first tap, so the grid holds
                // whatever goodsTypes contained then. A tap before the categories load leaves the
                // grid empty.
                if (popupView == null) {
                    popupView = LayoutInflater.from(context).inflate(R.layout.pop_sort_tab, null);
                    gridView = (CustomGridView) popupView.findViewById(R.id.gridview);
                    GoodsSortAdapter adapter = new GoodsSortAdapter(context);

                    if (goodsTypes != null) {
                        adapter.clear();
                        adapter.addAll(goodsTypes);
                    }
                    gridView.setAdapter(adapter);
                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                            // Grid cells follow the same order as the tabs, so a cell position is
                            // the tab index. Both branches move the tab strip and pager together
                            // before closing the popup.
                            if (position > 0) {
                                tabLayout.setCurrentTab(position);
                                viewPager.setCurrentItem(position);
                            } else {
                                tabLayout.setCurrentTab(0);
                                viewPager.setCurrentItem(0);
                            }
                            popupWindow.dismiss();
                        }
                    });

                    popupLayoutView = popupView.findViewById(R.id.ll_pop_layout);
                    // Taps on the popup's outer layout come back to this onClick, where the
                    // ll_pop_layout case closes the popup.
                    popupLayoutView.setOnClickListener(SortActivity.this);
                }
                if (popupWindow == null) {
                    // Created once around the inflated view and reused, then shown anchored to the
                    // title bar with zero offsets.
                    popupWindow = PopupWindows.createFullscreenPopup(popupView);
                }
                PopupWindows.showPopupAnchored(popupWindow, titleView, 0, 0);
                break;
            case R.id.ll_pop_layout:
                popupWindow.dismiss();
                break;
            default:

                break;
        }
    }
}
