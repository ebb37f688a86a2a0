/*
 * Builds the category screen: a sliding tab strip over a pager with one TabSortFragment per goods
 * category from the server, plus a dropdown grid that jumps to a tab. Each onVisible call runs
 * loadGoodsSort, which takes the supplier id from the local user and requests the categories. It
 * hands the result to setupTabs, which rebuilds the fragments list and installs a fresh pager
 * adapter. The dropdown popup is built on the first tap and reused after that. The fragment
 * registers with EventBus in beforeInit and unregisters in onDestroy, receiving Bundle events in
 * between.
 */
package com.garreria.zjrnewapp.fragment.main;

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
import com.garreria.zjrnewapp.activity.SearchGoodsActivity;
import com.garreria.zjrnewapp.adapter.GoodsSortAdapter;
import com.garreria.zjrnewapp.config.App;
import com.garreria.zjrnewapp.fragment.BaseFragment;
import com.garreria.zjrnewapp.fragment.TabSortFragment;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.model.GoodsSortModel;
import com.garreria.zjrnewapp.model.LocalUserModel;
import com.garreria.zjrnewapp.utils.NoPageTransformer;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.utils.JsonUtils;
import com.garreria.zjrnewapp.utils.LogUtils;
import com.garreria.zjrnewapp.view.CustomGridView;
import com.garreria.zjrnewapp.view.CustomViewPager4Lock;
import com.garreria.zjrnewapp.view.HomeTitle2;
import com.garreria.zjrnewapp.view.PopupWindows;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 分类Fragment
 */
public class SortFragment extends BaseFragment implements View.OnClickListener {
    private HomeTitle2 homeTitle;
    private SlidingTabLayout tabLayout;
    private ImageView dropdownIcon;
    private CustomViewPager4Lock viewPager;
    /**
     * Cleared and refilled by setupTabs; the adapter's getItem and getCount read this list
     * directly.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private View popView;
    private PopupWindow popupWindow;
    private View popLayout;
    private CustomGridView gridView;

    /**
     * Last category list received; the dropdown grid is filled from it.
     */
    private List<GoodsSortModel.ListBean> goodsTypes;

    /**
     * Updated only when a local user exists; otherwise it keeps its previous value, which is null
     * before the first user is found.
     */
    private String supplierId;

    /**
     * Incremented once per setupTabs call and mixed into item ids, so each rebuild's pages get ids
     * that were never used before.
     */
    private long tabGeneration;

    @Override
    protected void beforeInit() {
        // Paired with the unregister in onDestroy; EventBus throws if the same subscriber
        // registers twice, so this must run once per instance.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives any posted Bundle. The type is read under intent_key_event_type and compared by
     * calling equals on the constant, so a missing key gives false rather than a
     * NullPointerException.
     */
    @Subscribe
    public void onEventMainThread(Bundle bundle) {
        if (bundle != null) {
            String event = bundle.getString("intent_key_event_type");
            if ("refresh_sort".equals(event)) {

            } else if ("change_city_location".equals(event)) {

            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_sort;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        homeTitle = (HomeTitle2) rootView.findViewById(R.id.title_home);
        tabLayout = (SlidingTabLayout) rootView.findViewById(R.id.tab_layout);
        dropdownIcon = (ImageView) rootView.findViewById(R.id.iv_xiala_icon);
        viewPager = (CustomViewPager4Lock) rootView.findViewById(R.id.viewpager);

        homeTitle.setDividerLine(8);
        homeTitle.setBgColor(R.color.color_42a030);
    }

    @Override
    protected void initListener() {
        homeTitle.setMiddleListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtils.startActivity(context, SearchGoodsActivity.class);
            }
        });
        dropdownIcon.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        viewPager.setPageTransformer(true, new NoPageTransformer());
    }

    @Override
    protected void onVisible() {
        // Reloads every time onVisible runs, so the categories and tabs are rebuilt each time.
        loadGoodsSort();
    }

    public void loadGoodsSort() {
        LocalUserModel localUserModel = App.getLocalUserModel();
        if (localUserModel != null)
            supplierId = localUserModel.getSupplier_id();

        // The same "1" is also put into every tab's arguments in setupTabs.
        RequestApi.getGoodsTypes(context, supplierId, "1", new RequestCallback<GoodsSortModel>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(GoodsSortModel model) {
                hideLoading();
                // A null model makes getGoods_types throw; the catch turns that, and any failure
                // in setupTabs, into a printed stack trace instead of a crash.
                try {
                    LogUtils.debug("GoodsSortModel", JsonUtils.toJson(model));
                    goodsTypes = model.getGoods_types();
                    setupTabs(model.getGoods_types());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable GoodsSortModel model) {
                hideLoading();
            }
        });
    }

    private void setupTabs(final List<GoodsSortModel.ListBean> types) throws Exception {

        if (types != null) {
            int size = types.size();
            fragments.clear();
            for (int i = 0; i < size; i++) {
                GoodsSortModel.ListBean bean = types.get(i);
                TabSortFragment fragment = new TabSortFragment();
                Bundle bundle = new Bundle();
                // Each tab gets its index, the supplier id, the fixed "1" and its own category
                // bean.
                bundle.putInt(getString(R.string.intent_key_integer), i);
                bundle.putString(getString(R.string.intent_key_id), supplierId);
                bundle.putString(getString(R.string.intent_key), "1");
                bundle.putSerializable(getString(R.string.intent_key_data), bean);
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
        }

        // Ids are (generation << 32) + position; for example, generation 2 and position 3 give
        // 8589934595. FragmentPagerAdapter tags fragments in the child FragmentManager by this id,
        // so without a new generation it would find and reattach the previous load's fragment at
        // that position instead of the new one.
        final long generation = ++tabGeneration;
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public long getItemId(int position) {
                return (generation << 32) + position;
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                LogUtils.debug("beanList", JsonUtils.toJson(types));
                GoodsSortModel.ListBean bean = types.get(position);
                if (bean != null && bean.getName() != null)
                    return bean.getName();
                // A single space is returned when a bean or its name is null, so every tab still
                // gets a non-null title.
                return " ";
            }
        };

        viewPager.setAdapter(pagerAdapter);
        // The tab strip reads titles and the page count from the pager's adapter, so it is bound
        // after setAdapter.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_xiala_icon: {
                // The popup content is built only once, and the grid is filled from goodsTypes at
                // that moment.
                if (popView == null) {
                    popView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_sort_tab, null);
                    gridView = (CustomGridView) popView.findViewById(R.id.gridview);
                    GoodsSortAdapter viewAdapter = new GoodsSortAdapter(context);
                    if (goodsTypes != null) {
                        viewAdapter.clear();
                        viewAdapter.addAll(goodsTypes);
                    }
                    gridView.setAdapter(viewAdapter);

                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Grid item n selects tab n, which keeps the tab strip and the pager
                            // on the same page.
                            if (position > 0) {
                                tabLayout.setCurrentTab(position);
                                viewPager.setCurrentItem(position);
                            } else {
                                tabLayout.setCurrentTab(0);
                                viewPager.setCurrentItem(0);
                            }
                            // popupWindow is already set here, since it is created right after
                            // this listener is attached and before the popup can be shown.
                            popupWindow.dismiss();
                        }
                    });

                    popLayout = popView.findViewById(R.id.ll_pop_layout);
                    // A tap on the popup's background layout comes back to this onClick and
                    // dismisses the popup.
                    popLayout.setOnClickListener(this);
                }
                if (popupWindow == null) {
                    popupWindow = PopupWindows.createFullscreenPopup(popView);
                }

                PopupWindows.showPopupAnchored(popupWindow, homeTitle, 0, 0);
                break;
            }
            // popupWindow is non-null here, because ll_pop_layout exists only inside popView, and
            // popView is shown only after popupWindow is created.
            case R.id.ll_pop_layout:
                popupWindow.dismiss();
                break;
        }

    }
}
