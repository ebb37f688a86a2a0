/*
 * Supplier home screen: a pull-to-refresh list whose rows are a banner carousel, a row with the
 * sale_today and sale_yesterday figures, and eight fixed entry shortcuts. beforeInit reads the
 * saved local user and that user's city history from the local database. initListener wires the
 * city picker in the title and builds the shortcut list, and initData starts the first refresh.
 * Each refresh sends two separate requests, one for banners and one for the sales summary. The
 * summary response rebuilds every row, while the banner response patches the first row, so either
 * response may arrive first. Banner auto-play follows the fragment's visibility.
 */
package com.garreria.zjrnewapp.supplier.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.volley.VolleyError;
import com.youth.banner.Banner;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.config.App;
import com.garreria.zjrnewapp.daogen.LocalUserCityModelDao;
import com.garreria.zjrnewapp.daogen.LocalUserModelDao;
import com.garreria.zjrnewapp.daogen.DaoManager;
import com.garreria.zjrnewapp.fragment.BaseFragment;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.model.BannerModel;
import com.garreria.zjrnewapp.model.HomeParentModel;
import com.garreria.zjrnewapp.model.HomeSortModel;
import com.garreria.zjrnewapp.model.LocalUserCityModel;
import com.garreria.zjrnewapp.model.LocalUserModel;
import com.garreria.zjrnewapp.model.MyFinanceTopModel;
import com.garreria.zjrnewapp.model.PageModel;
import com.garreria.zjrnewapp.supplier.adapter.HomeAdapter;
import com.garreria.zjrnewapp.utils.DialogUtils;
import com.garreria.zjrnewapp.utils.LogUtils;
import com.garreria.zjrnewapp.view.TitleView;
import com.garreria.zjrnewapp.view.AppDialog;

import java.util.ArrayList;
import java.util.List;

public class SupplierHomeFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private TitleView titleView;
    private BGARefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private HomeAdapter adapter;
    private List<BannerModel> bannerList;
    private List<HomeSortModel> sortList = new ArrayList<>();
    /**
     * Works in step with iconResIds: entry i pairs iconTexts[i] with iconResIds[i], so both arrays
     * must keep the same length and order. The loop in initListener runs over iconTexts.length and
     * goes out of bounds if iconResIds is shorter.
     */
    private String[] iconTexts = {"添加商品", "常规管理", "定制管理", "客户管理", "库存管理", "线下业务", "数据统计", "今日推荐"};
    private int[] iconResIds = {R.mipmap.icon_add, R.mipmap.icon_shop_manage, R.mipmap.icon_custom_shop_manage, R.mipmap.icon_customermanagement, R.mipmap.icon_inventorymanagement,
            R.mipmap.icon_offlinebusiness, R.mipmap.icon_datastatistics, R.mipmap.icon_todayrecommends};
    /**
     * Filled from the two arrays in initListener and attached as the "sort" row each time the
     * summary rebuilds the list.
     */
    private List<HomeSortModel> entranceList = new ArrayList<>();
    PageModel pageModel = new PageModel();

    private LocalUserModel localUser;
    private List<LocalUserCityModel> cityList;

    private LocalUserModelDao localUserDao;
    /**
     * Built from cityList in the same order, so a position picked in the bottom list is also the
     * index into cityList.
     */
    ArrayList<String> cityNames = new ArrayList<>();
    private boolean isFirstLoad = true;

    @Override
    protected void beforeInit() {
        localUserDao = DaoManager.getInstance().getDaoSession().getLocalUserModelDao();


        // Expects at most one stored user row. With none, an empty model is used so later calls
        // such as getCityName have an object to read.
        localUser = localUserDao.queryBuilder().build().unique();
        if (localUser == null){
            localUser = new LocalUserModel();
        }

        // City history for the current user id, newest id first because of orderDesc on id, which
        // is also the order the picker shows.
        cityList = DaoManager.getInstance().getDaoSession().getLocalUserCityModelDao().
                queryBuilder().where(LocalUserCityModelDao.Properties.userid.eq(App.getLocalUserId()))
                .orderDesc(LocalUserCityModelDao.Properties.id).build().list();
        LogUtils.debug("historyList",cityList.toString());

        if (null != cityList && cityList.size() > 0) {
            for (int i = 0, size = cityList.size(); i < size; i++) {
                LocalUserCityModel localUserCityModel = cityList.get(i);
                cityNames.add(localUserCityModel.getName());
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_supplier_home;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleView = (TitleView) rootView.findViewById(R.id.title_home);
        refreshLayout = (BGARefreshLayout) rootView.findViewById(R.id.refreshlayout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycleview);
    }

    @Override
    protected void initListener() {
        refreshLayout.setDelegate(this);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e), getResources().getColor(R.color.white));
        titleView.setLeftTextWithIcon(localUser.getCityName(), R.mipmap.xianjiantou, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picked position indexes cityList directly, because cityNames was built from
                // cityList in order.
                DialogUtils.showBottomList(context, cityNames, new AppDialog.InputListener() {
                    @Override
                    public void onInput(AppDialog dialog, String inputStr, int position) {

                        try {
                            if (cityList != null){
                                LocalUserCityModel localUserCityModel = cityList.get(position);
                                // city_id is stored as text and parsed here, so "310" becomes 310.
                                // A non-numeric id throws before localUser is changed, and the
                                // catch below then leaves the saved city and the title as they
                                // were.
                                localUser.setCityId(Integer.parseInt(localUserCityModel.getCity_id()));
                                localUser.setCityName(localUserCityModel.getName());

                                // Persist the choice first, then update the title and start a
                                // refresh, which runs onBGARefreshLayoutBeginRefreshing to reload
                                // the rows.
                                localUserDao.update(localUser);
                                titleView.setLeftTxt(localUserCityModel.getName());

                                refreshLayout.beginRefreshing();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                });
            }
        });

        // One HomeSortModel per shortcut, carrying the label and the icon resource at the same
        // index.
        for (int i = 0; i < iconTexts.length; i++) {
            HomeSortModel homeSortModel = new HomeSortModel();
            homeSortModel.setText(iconTexts[i]);
            homeSortModel.setResd(iconResIds[i]);
            entranceList.add(homeSortModel);
        }
        // Vertical list; HomeAdapter decides how each row type is drawn.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HomeAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Starting the refresh calls onBGARefreshLayoutBeginRefreshing through the delegate set in
        // initListener, so the first load of banners and summary happens here.
        refreshLayout.beginRefreshing();
    }


    public void loadTopData() {
        RequestApi.getPayLaterTop(context, new RequestCallback<MyFinanceTopModel>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                refreshLayout.endRefreshing();
            }

            @Override
            public void onSuccess(MyFinanceTopModel model) {
                // Rebuilds all rows from scratch in a fixed order: banner at index 0, then
                // "datas", then "sort". With the eight shortcuts present, that makes three rows,
                // and loadBanners relies on the banner row staying first.
                if (adapter != null && model != null) {
                    if (refreshLayout != null) {
                        refreshLayout.endRefreshing();
                    }
                    adapter.clearItems();
                    if (bannerList != null && bannerList.size() > 0) {
                        HomeParentModel homeParentModel = new HomeParentModel();
                        homeParentModel.setM_type("banner");
                        homeParentModel.setBanner(bannerList);
                        adapter.addItem(homeParentModel);
                    } else {
                        // With no banners loaded yet, a one-item list holding a BannerModel named
                        // "moren" keeps a banner row at index 0.
                        HomeParentModel homeParentModel = new HomeParentModel();
                        homeParentModel.setM_type("banner");
                        List<BannerModel> moren = new ArrayList<>();
                        BannerModel bannerModel = new BannerModel();
                        bannerModel.setName("moren");
                        moren.add(bannerModel);
                        homeParentModel.setBanner(moren);
                        adapter.addItem(homeParentModel);
                    }

                    if (model != null) {
                        HomeParentModel homeParentModel = new HomeParentModel();
                        homeParentModel.setM_type("datas");
                        // String concatenation turns the summary values into text for the data
                        // row.
                        homeParentModel.setSale_today("" + model.getSale_today());
                        homeParentModel.setSale_yesterday("" + model.getSale_yesterday());
                        adapter.addItem(homeParentModel);
                    }


                    if (entranceList != null && entranceList.size() > 0) {
                        HomeParentModel homeParentModel = new HomeParentModel();
                        homeParentModel.setM_type("sort");
                        homeParentModel.setEntrance(entranceList);
                        adapter.addItem(homeParentModel);

                    }
                }
            }

            @Override
            public void onError(VolleyError error, MyFinanceTopModel model) {
                // A failed summary request only stops the indicator, and the rows from the last
                // success stay on screen.
                refreshLayout.endRefreshing();
            }
        });
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Resets paging before reloading. The two requests below run independently, and their
        // responses can come back in either order.
        pageModel.resetPage();
        loadBanners();
        loadTopData();
    }


    private void loadBanners() {
        RequestApi.getBannerList(context, "1", new RequestCallback<BannerModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(BannerModel bannerModel) {
                // A response without a list keeps the previous bannerList, which is still pushed
                // into row 0 below if it is non-empty.
                if (bannerModel != null && bannerModel.getList() != null) {
                    bannerList = bannerModel.getList();
                }
                // loadTopData may have built the banner row first, from the old bannerList. The
                // new list goes into that row, the first, before the redraw.
                if (adapter != null) {
                    if (bannerList != null && bannerList.size() > 0 && adapter.getItemCount() > 0) {
                        adapter.getItems().get(0).setBanner(bannerList);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(VolleyError errorStr, BannerModel model) {

            }
        });
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Returning false declines load-more, so only the pull-down refresh ever loads data.
        return false;
    }

    @Override
    protected void onVisible() {
        if (adapter != null) {
            Banner banner = adapter.getBanner();
            if (banner != null) {
                banner.startAutoPlay();
            }
        }
    }

    @Override
    protected void onInvisible() {
        if (adapter != null) {
            Banner banner = adapter.getBanner();
            if (banner != null) {
                banner.stopAutoPlay();

            }
        }
    }
}
