/*
 * Hosts four bottom tabs as fragments in a ViewPager that is kept in step with a CommonTabLayout.
 * Tabs 2 and 3 open only when checkLogin finds a stored user with a uid; otherwise LoginActivity
 * is started and the bar snaps back to the last of tabs 0 and 1. Events from elsewhere in the app
 * arrive through onEventReceived and refresh the cart badge, switch tabs or close the activity.
 * The back key either returns to the first tab or, when pressed twice within two seconds, exits
 * the app.
 */
package com.garreria.zjrnewapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.android.volley.VolleyError;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;
import com.umeng.analytics.MobclickAgent;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.manager.AppManager;
import com.garreria.zjrnewapp.adapter.MainBottomPageAdapter;
import com.garreria.zjrnewapp.daogen.DaoManager;
import com.garreria.zjrnewapp.daogen.LocalUserModelDao;
import com.garreria.zjrnewapp.fragment.main.CartFragment;
import com.garreria.zjrnewapp.fragment.main.HomeFragment;
import com.garreria.zjrnewapp.fragment.main.MineFragment;
import com.garreria.zjrnewapp.fragment.main.SortFragment;
import com.garreria.zjrnewapp.fragment.main.TabEntity;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.model.CartNumModel;
import com.garreria.zjrnewapp.model.LocalUserModel;
import com.garreria.zjrnewapp.model.MineModel;
import com.garreria.zjrnewapp.model.UserModel;
import com.garreria.zjrnewapp.service.AppUpgradeService;
import com.garreria.zjrnewapp.service.LocationService;
import com.garreria.zjrnewapp.service.ShowWebPopService;
import com.garreria.zjrnewapp.utils.EventUtils;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.utils.ToastUtils;
import com.garreria.zjrnewapp.view.CustomViewPager4Lock;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    private CustomViewPager4Lock viewPager;
    private CommonTabLayout tabLayout;

    private HomeFragment homeFragment;
    private SortFragment sortFragment;
    private CartFragment cartFragment;
    private MineFragment mineFragment;

    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * titles, normalIcons and selectedIcons are parallel arrays. They must keep the same order as
     * the fragments added in initData, because a single position indexes all of them. Index 2 is
     * also fixed as the cart tab for the badge.
     */
    private String[] titles = {"首页", "分类", "购物车", "我的"};
    private int[] normalIcons = {
            R.mipmap.icon_main_home_normal,
            R.mipmap.icon_main_sort_normal,
            R.mipmap.icon_main_cart_normal,
            R.mipmap.icon_main_mine_normal
    };
    private int[] selectedIcons = {
            R.mipmap.icon_main_home_selected,
            R.mipmap.icon_main_sort_selected,
            R.mipmap.icon_main_cart_selected,
            R.mipmap.icon_main_mine_selected
    };

    /**
     * Updated only when tab 0 or 1 is chosen, so restoreTab always returns to one of those two,
     * even if tab 2 or 3 was showing.
     */
    private int currentTabIndex;
    /**
     * Holds the last number shown on the cart badge, for callers of getCartCount.
     */
    private int cartCount;

    /**
     * Starts at 0, so the first back press on the first tab always falls outside the two-second
     * window.
     */
    private long lastBackPressTime = 0;//最后一次按返回键的时间

    @Override
    protected void initParams() {
        setImmersiveMode(false);
    }

    @Override
    public void onEventReceived(String tag, Bundle data) {
        if ("create_order_success".equals(tag) || "delete_cart".equals(tag)) {//创建订单成功、删除购物车
            loadCartCount();
        } else if ("login_success".equals(tag)) {//登录成功
            loadCartCount();
        } else if ("login_time_out".equals(tag)) {//登录失效
            // A session timeout and a logout are handled the same way: return to the first tab,
            // reload the home fragment and clear the badge.
            selectHomeTab();
            homeFragment.refreshData();
            setCartBadge(0);
        } else if ("logout_success".equals(tag)) {//退出成功
            selectHomeTab();
            homeFragment.refreshData();
            setCartBadge(0);
        } else if ("pay_success_to_home_page".equals(tag)) {//支付成功跳转首页
            selectHomeTab();
        } else if ("add_cart_success".equals(tag)) {//加入购物车成功
            if (data != null) {
                // Bundle.getInt returns 0 when "cart_nums" is absent, which clears the badge.
                int cartNum = data.getInt("cart_nums");
                setCartBadge(cartNum);
            }
        } else if ("go_to_cart".equals(tag)) {//跳转到购物车
            selectCartTab();
        } else if ("change_city".equals(tag)) {//切换城市
            // Unregisters from AppManager before finishing.
            AppManager.getInstance().removeActivity(this);
            finish();
        } else if ("change_city_location".equals(tag)) {
            loadCartCount();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.act_main;
    }

    @Override
    protected void initView() {
        viewPager = (CustomViewPager4Lock) findViewById(R.id.viewpager);
        tabLayout = (CommonTabLayout) findViewById(R.id.tab_layout);
    }

    @Override
    protected void initListener() {
        // Builds one tab entry per title. tabEntities is not cleared first, so each call appends
        // another set.
        for (int i = 0; i < titles.length; i++) {
            tabEntities.add(new TabEntity(titles[i], selectedIcons[i], normalIcons[i]));
        }
        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                // Tabs 0 and 1 record the index and post a refresh event for their fragment. Tabs
                // 2 and 3 move only after checkLogin passes; otherwise restoreTab undoes the
                // selection without changing currentTabIndex.
                switch (position) {
                    case 0:
                        currentTabIndex = 0;
                        viewPager.setCurrentItem(0, true);
                        EventUtils.postEvent(EventUtils.createEvent("refresh_home"));
                        break;

                    case 1:
                        currentTabIndex = 1;
                        viewPager.setCurrentItem(1, true);
                        EventUtils.postEvent(EventUtils.createEvent("refresh_sort"));
                        break;

                    case 2:
                        if (checkLogin()) {
                            viewPager.setCurrentItem(2, true);
                        } else {
                            restoreTab();
                        }
                        break;

                    case 3:
                        if (checkLogin()) {
                            viewPager.setCurrentItem(3, true);
                        } else {
                            restoreTab();
                        }
                        break;
                }

            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    @Override
    protected void initData() {
        homeFragment = new HomeFragment();
        sortFragment = new SortFragment();
        cartFragment = new CartFragment();
        mineFragment = new MineFragment();
        List<Fragment> pagers = new ArrayList<>();
        pagers.add(homeFragment);
        pagers.add(sortFragment);
        pagers.add(cartFragment);
        pagers.add(mineFragment);
        MainBottomPageAdapter adapter = new MainBottomPageAdapter(getSupportFragmentManager(), pagers);
        viewPager.setAdapter(adapter);

        //是否已登录
        LocalUserModelDao localUserModelDao = DaoManager.getInstance().getDaoSession().getLocalUserModelDao();
        LocalUserModel localUserModel = localUserModelDao.queryBuilder().build().unique();
        // The cart count is fetched at startup only for a stored user with a non-empty uid, the
        // same test checkLogin uses.
        if (localUserModel != null && !TextUtils.isEmpty(localUserModel.getUid())) {
            loadCartCount();
        }

        // All three services are started each time initData runs.
        startService(new Intent(context, AppUpgradeService.class));
        startService(new Intent(context, ShowWebPopService.class));
        startService(new Intent(context, LocationService.class));
    }

    private void fetchUserInfo() {

        RequestApi.getUserInfo(context,new RequestCallback<MineModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(MineModel model) {

            }

            @Override
            public void onError(VolleyError error, @Nullable MineModel volleyError) {

            }
        });
    }

    private void saveCity(final int cityId, final String cityName, final int provinceId) {
        RequestApi.updateMemberCity(context, cityId, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(BaseActModel model) {
                hideLoading();
                LocalUserModelDao localUserModelDao = DaoManager.getInstance().getDaoSession().getLocalUserModelDao();
                // The local user row must already exist, because it is used without a null check.
                LocalUserModel localUserModel = localUserModelDao.queryBuilder().build().unique();
                localUserModel.setCityId(cityId);
                localUserModel.setCityName(cityName);
                localUserModel.setProviceId(provinceId);
                localUserModelDao.update(localUserModel);

                // Once the city is stored locally, the cart count and the home content are
                // reloaded.
                loadCartCount();
                homeFragment.refreshData();

            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel volleyError) {
                hideLoading();
            }
        });

    }

    /**
     * Puts both the pager and the tab bar back on currentTabIndex, so the two stay in step after a
     * refused selection.
     */
    private void restoreTab() {
        viewPager.setCurrentItem(currentTabIndex, true);
        tabLayout.setCurrentTab(currentTabIndex);
    }

    /**
     * Each select method moves the pager and the tab bar together and leaves currentTabIndex
     * unchanged.
     */
    public void selectHomeTab() {
        viewPager.setCurrentItem(0, true);
        tabLayout.setCurrentTab(0);
    }

    public void selectSortTab() {
        viewPager.setCurrentItem(1, true);
        tabLayout.setCurrentTab(1);
    }

    public void selectCartTab() {
        viewPager.setCurrentItem(2, true);
        tabLayout.setCurrentTab(2);
    }

    /**
     * Stores the count and shows it on tab 2's badge, with margin values -10 and 4 passed to
     * setMsgMargin.
     */
    public void setCartBadge(int num) {
        cartCount = num;
        tabLayout.showMsg(2, num);
        tabLayout.setMsgMargin(2, -10, 4);
    }

    public int getCartCount() {
        return cartCount;
    }

    public MsgView getCartBadgeView() {
        return tabLayout.getMsgView(2);
    }

    /**
     * Returns true only when a local user row exists with a non-empty uid. When it returns false
     * it has already started LoginActivity, so callers only need to cancel their own action.
     */
    public boolean checkLogin() {
        LocalUserModelDao localUserModelDao = DaoManager.getInstance().getDaoSession().getLocalUserModelDao();
        LocalUserModel localUserModel = localUserModelDao.queryBuilder().build().unique();
        if (localUserModel == null) {
            IntentUtils.startActivity(context, LoginActivity.class);
            return false;
        } else {
            if (TextUtils.isEmpty(localUserModel.getUid())) {
                IntentUtils.startActivity(context, LoginActivity.class);
                return false;
            }
        }
        return true;
    }

    /**
     * 加载购物车数量
     */
    public void loadCartCount() {

        RequestApi.getCartGoodsTotal(context,new RequestCallback<CartNumModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(CartNumModel model) {

                // The reply's number replaces the badge value outright rather than being added to
                // it.
                setCartBadge(model.getNumber());

            }

            @Override
            public void onError(VolleyError error, @Nullable CartNumModel volleyError) {

            }
        });
    }

    /**
     * 拦截返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back key event is consumed, but only the first ACTION_DOWN, with repeat count 0,
        // acts; key-ups and repeats do nothing. For example, with lastBackPressTime at 10,000 ms,
        // a press at 11,500 ms is 1,500 ms later, under 2000, so the app exits. A press at 12,500
        // ms is 2,500 ms later, so it only shows the toast again and restarts the window.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                if (tabLayout.getCurrentTab() != 0) {
                    selectHomeTab();
                } else {
                    if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                        ToastUtils.showToast(context, getString(R.string.double_click_exit));
                        lastBackPressTime = System.currentTimeMillis();
                    } else {
                        // Umeng analytics is notified that the process is ending before AppManager
                        // exits the app.
                        MobclickAgent.onKillProcess(getApplicationContext());
                        AppManager.getInstance().exitApp();
                    }
                }
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
