/*
 * Runs the supplier's main screen: a bottom tab bar that drives a lockable view pager of home,
 * order and personal pages. initListener builds the tabs from three parallel arrays and maps each
 * tab selection to a pager page. initPage creates the fragments in the same order, so tab position
 * i and page i line up. A single locally stored user row decides whether checkLogin passes, and a
 * tab behind that check snaps back to the last open tab when it fails. Incoming named events can
 * switch tabs or close the screen, and the back key needs a second press within two seconds to
 * exit.
 */
package com.garreria.zjrnewapp.supplier.activity;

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
import com.garreria.zjrnewapp.activity.BaseActivity;
import com.garreria.zjrnewapp.activity.LoginActivity;
import com.garreria.zjrnewapp.adapter.MainBottomPageAdapter;
import com.garreria.zjrnewapp.daogen.DaoManager;
import com.garreria.zjrnewapp.daogen.LocalUserModelDao;
import com.garreria.zjrnewapp.fragment.main.TabEntity;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.model.CartNumModel;
import com.garreria.zjrnewapp.model.LocalUserModel;
import com.garreria.zjrnewapp.model.UserModel;
import com.garreria.zjrnewapp.service.AppUpgradeService;
import com.garreria.zjrnewapp.supplier.fragment.SupplierDynamicFragment;
import com.garreria.zjrnewapp.supplier.fragment.SupplierHomeFragment;
import com.garreria.zjrnewapp.supplier.fragment.SupplierMyFragment;
import com.garreria.zjrnewapp.supplier.fragment.order.SupplierOrderFragment;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.utils.ToastUtils;
import com.garreria.zjrnewapp.view.CustomViewPager4Lock;

import java.util.ArrayList;
import java.util.List;

public class SupplierMainActivity extends BaseActivity {

    /**
     * Filled in initListener and handed to the tab layout as its tab data.
     */
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Read position by position with normalIcons and selectedIcons: entry i gives the title,
     * normal icon and selected icon of tab i.
     */
    private String[] tabTitles = {"首页", "订单", "我的"};
    private int[] normalIcons = {R.mipmap.icon_home, R.mipmap.icon_order, R.mipmap.icon_mine};
    private int[] selectedIcons = {R.mipmap.icon_home_selected, R.mipmap.icon_order_selected, R.mipmap.icon_mine_selected};

    private SupplierHomeFragment homeFragment;
    private SupplierOrderFragment orderFragment;
    private SupplierDynamicFragment dynamicFragment;
    private SupplierMyFragment myFragment;
    private CustomViewPager4Lock viewPager;
    private CommonTabLayout tabLayout;
    /**
     * Last tab opened without a login check (0 or 1). selectCurrentTab uses it to restore the bar
     * after a refused switch.
     */
    private int currentIndex;
    /**
     * Time in milliseconds of the back press that showed the exit toast. It starts at 0, so the
     * first press is always more than two seconds later and only shows the toast.
     */
    private long lastBackPressTime = 0;
    /**
     * Last count passed to showCartBadge, returned by getCartNum.
     */
    private int cartNum;

    @Override
    protected void initData() {
        setTitleBarVisible(false);
    }

    @Override
    public void onEventReceived(String event, Bundle data) {
        // Events are matched by exact string, and only three cause an action.
        // pay_success_to_home_page returns to the first tab, go_to_cart selects position 2, and
        // change_city drops this activity from the app manager and finishes it. Every other event
        // is accepted and ignored.
        if ("create_order_success".equals(event)) {
        } else if ("delete_cart".equals(event)) {
        } else if ("login_success".equals(event)) {
        } else if ("login_time_out".equals(event)) {
        } else if ("logout_success".equals(event)) {
        } else if ("pay_success_to_home_page".equals(event)) {
            selectHomeTab();
        } else if ("add_cart_success".equals(event)) {
        } else if ("go_to_cart".equals(event)) {
            selectCartTab();
        } else if ("change_city".equals(event)) {
            AppManager.getInstance().removeActivity(this);
            finish();
        } else if ("change_city_location".equals(event)) {
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_supplier_main;
    }

    @Override
    protected void initView() {
        viewPager = (CustomViewPager4Lock) findViewById(R.id.viewpager);
        tabLayout = (CommonTabLayout) findViewById(R.id.tab_layout);
    }

    @Override
    protected void initListener() {
        for (int i = 0; i < tabTitles.length; i++) {
            // The title, selected-icon and normal-icon arrays are read by the same index, so they
            // must stay the same length. Their order must also match the fragment order in
            // initPage.
            tabEntities.add(new TabEntity(tabTitles[i], selectedIcons[i], normalIcons[i]));
        }
        // Called after the loop so the layout receives all tab entries at once.
        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Positions 0 and 1 open directly and record currentIndex. Positions 2 and 3 pass
                // through checkLogin and never update currentIndex, so a refused switch returns to
                // the last of tabs 0 or 1. Example: from tab 1, tapping tab 2 while logged out
                // starts LoginActivity and the bar snaps back to page 1.
                switch (position) {
                    case 0:
                        currentIndex = 0;
                        viewPager.setCurrentItem(0, true);
                        break;
                    case 1:
                        currentIndex = 1;
                        viewPager.setCurrentItem(1, true);
                        break;
                    case 2:
                        if (checkLogin()) {
                            viewPager.setCurrentItem(2, true);
                        } else {
                            // checkLogin has already started LoginActivity by this point; this
                            // only undoes the highlight the tab layout moved on the tap.
                            selectCurrentTab();
                        }
                        break;
                    case 3:
                        if (checkLogin()) {
                            viewPager.setCurrentItem(3, true);
                        } else {
                            selectCurrentTab();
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
    protected void initPage() {
        // The list order here must match tabTitles so tab position i shows fragment i.
        homeFragment = new SupplierHomeFragment();
        orderFragment = new SupplierOrderFragment();
        myFragment = new SupplierMyFragment();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(homeFragment);
        fragments.add(orderFragment);
        fragments.add(myFragment);
        MainBottomPageAdapter adapter = new MainBottomPageAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        //查询本地user表
        LocalUserModel userModel = DaoManager.getInstance().getDaoSession().getLocalUserModelDao().queryBuilder().build().unique();
        if (userModel != null && !TextUtils.isEmpty(userModel.getUid())) {
        }
        // The upgrade service is started each time the pages are set up, whatever the login state.
        startService(new Intent(context, AppUpgradeService.class));
    }

    private void loadUserInfo() {
        RequestApi.getCityMember(context, new RequestCallback<UserModel>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(UserModel response) {

            }

            @Override
            public void onError(VolleyError error, @Nullable UserModel errorResponse) {
            }
        });
    }

    /**
     * Sends the new city id to the server. Only on success does it write the city id, name and
     * province id into the single local user row, so later reads of that row see the new city.
     * Loading is shown in onStart and hidden in onSuccess or onError and again in onFinish.
     */
    private void updateCity(final int cityId, final String cityName, final int provinceId) {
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
            public void onSuccess(BaseActModel response) {
                hideLoading();
                LocalUserModelDao localUserModelDao = DaoManager.getInstance().getDaoSession().getLocalUserModelDao();
                LocalUserModel userModel = localUserModelDao.queryBuilder().build().unique();
                userModel.setCityId(cityId);
                userModel.setCityName(cityName);
                userModel.setProviceId(provinceId);
                localUserModelDao.update(userModel);
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel errorResponse) {
                hideLoading();
            }
        });
    }

    /**
     * 选择当前
     */
    private void selectCurrentTab() {
        // Sets both the pager page and the bar highlight, because the tab listener only drives the
        // pager from the bar and not the other way round.
        viewPager.setCurrentItem(currentIndex, true);
        tabLayout.setCurrentTab(currentIndex);
    }

    /**
     * 跳转到首页Tab
     */
    public void selectHomeTab() {
        viewPager.setCurrentItem(0, true);
        tabLayout.setCurrentTab(0);
    }

    /**
     * 跳转到订单Tab
     */
    public void selectOrderTab() {
        viewPager.setCurrentItem(1, true);
        tabLayout.setCurrentTab(1);
    }

    /**
     * 跳转到购物车Tab
     */
    public void selectCartTab() {
        viewPager.setCurrentItem(2, true);
        tabLayout.setCurrentTab(2);
    }

    /**
     * 购物车图标更新
     */
    public void showCartBadge(int num) {
        // Stores the count for getCartNum and draws it as a badge on tab position 2, the same
        // index selectCartTab opens.
        cartNum = num;
        tabLayout.showMsg(2, num);
        tabLayout.setMsgMargin(2, -10.0F, 4.0F);
    }

    public int getCartNum() {
        return cartNum;
    }

    public MsgView getCartBadgeView() {
        // Returns the tab library's badge view at position 2, the same one showCartBadge fills.
        MsgView msgView = tabLayout.getMsgView(2);
        return msgView;
    }

    /**
     * Logged in means a local user row exists and its uid is non-empty. If either check fails,
     * this method starts LoginActivity itself and returns false, so callers only decide what to
     * show instead.
     */
    public boolean checkLogin() {
        boolean isLogin = false;
        LocalUserModel userModel = DaoManager.getInstance().getDaoSession().getLocalUserModelDao().queryBuilder().build().unique();
        if (userModel == null) {
            IntentUtils.startActivity(context, LoginActivity.class);
        } else {
            if (TextUtils.isEmpty(userModel.getUid())) {
                IntentUtils.startActivity(context, LoginActivity.class);
            } else {
                isLogin = true;
            }
        }
        return isLogin;
    }

    public void loadCartNum() {
        // On success the server's count goes straight to showCartBadge. On error the badge and
        // cartNum stay as they were.
        RequestApi.getCartGoodsTotal(context, new RequestCallback<CartNumModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(CartNumModel response) {
                showCartBadge(response.getNumber());
            }

            @Override
            public void onError(VolleyError error, @Nullable CartNumModel errorResponse) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        // The back key is consumed here because result stays true, so the base class never handles
        // it; every other key goes to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//按返回键
            // Only the first down event of a press counts, so holding the key does not trigger it
            // again.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                // From any tab other than home, back returns to home instead of starting the exit
                // sequence.
                if (tabLayout.getCurrentTab() != 0) {
                    selectHomeTab();
                } else {
                    // Example: a press at time 10000 with lastBackPressTime 0 shows the toast and
                    // stores 10000. A second press at 11500 (1500 ms later) exits. One at 12500
                    // (2500 ms later) shows the toast again and restarts the window.
                    if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {//两秒内连续按返回，才退出
                        ToastUtils.showToast(context, getString(R.string.double_click_exit));
                        lastBackPressTime = System.currentTimeMillis();
                    } else {
                        // The analytics SDK is told the process is ending before the app manager
                        // exits the app.
                        MobclickAgent.onKillProcess(getApplicationContext());
                        AppManager.getInstance().exitApp();
                    }
                }
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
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
