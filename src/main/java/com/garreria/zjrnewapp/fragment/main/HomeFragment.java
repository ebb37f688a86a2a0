/*
 * Drives the home screen list. A pull-to-refresh resets paging and sends the banner and promotion
 * requests at the same time. Each of those requests posts a completion event whether it succeeds
 * or fails, and the EventBus handler starts the recommendation request once both have arrived. The
 * first page rebuilds the adapter rows in a fixed order: banner, shortcut entries, promotion
 * header and promotion row, a daily header, then goods. Later pages only append goods. The shared
 * fields bannerList, promotionList and promotionOverTime carry the results of the first two
 * requests into that rebuild.
 */
package com.garreria.zjrnewapp.fragment.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.volley.VolleyError;
import com.flyco.tablayout.widget.MsgView;
import com.youth.banner.Banner;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.manager.AppManager;
import com.garreria.zjrnewapp.activity.MainActivity;
import com.garreria.zjrnewapp.adapter.HomeAdapter;
import com.garreria.zjrnewapp.config.App;
import com.garreria.zjrnewapp.fragment.BaseFragment;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.model.BannerModel;
import com.garreria.zjrnewapp.model.CartNumModel;
import com.garreria.zjrnewapp.model.HomeModel;
import com.garreria.zjrnewapp.model.HomeParentModel;
import com.garreria.zjrnewapp.model.HomeRecommendModel;
import com.garreria.zjrnewapp.model.HomeSortModel;
import com.garreria.zjrnewapp.model.LocalUserModel;
import com.garreria.zjrnewapp.model.PageModel;
import com.garreria.zjrnewapp.model.PromotionModel;
import com.garreria.zjrnewapp.supplier.activity.login.SelectSupplierActivity;
import com.garreria.zjrnewapp.utils.CartFlyAnimator;
import com.garreria.zjrnewapp.utils.EventUtils;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.view.TitleView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as both the refresh/load-more delegate and the scale delegate of the same BGARefreshLayout,
 * which calls back into this fragment to start every network load.
 */
public class HomeFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, BGARefreshLayout.BGARefreshScaleDelegate {
    private TitleView titleView;
    private BGARefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private HomeAdapter adapter;

    private List<BannerModel> bannerList;

    private String supplierId, phone, shopName;
    /**
     * Both flags are cleared when a refresh begins, and each is set by its own completion event,
     * so the list request waits for the second of the two requests to finish.
     */
    private boolean bannerLoaded, promotionLoaded;
    private String promotionOverTime;

    /**
     * Page cursor shared by refresh and load-more: resetPage at refresh, increment before a
     * load-more, update from each response, and decrement on error.
     */
    PageModel pageModel = new PageModel();
    private int pageIndex = 0;

    private int titleAlpha = 255;

    private List<HomeSortModel> sortList = new ArrayList<>();
    private List<PromotionModel> promotionList = new ArrayList<>();

    /**
     * Becomes false when the page model reports no further page; the load-more callback then
     * returns it.
     */
    private boolean hasMore = true;


    @Override
    protected void beforeInit() {
        // Registration here is paired with the unregister in onDestroy, so banner and promotion
        // completion events reach this fragment only while it exists.
        EventBus.getDefault().register(this);

        // Without a stored local user these fields stay null, and supplierId is then passed as
        // null to the recommendation and promotion requests.
        LocalUserModel localUserModel = App.getLocalUserModel();
        if (localUserModel != null) {
            supplierId = localUserModel.getSupplier_id();
            shopName = localUserModel.getShopName();
            phone = localUserModel.getPhone();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(Bundle data) {
        if (data != null) {
            String type = data.getString("intent_key_event_type");
            if ("refresh_home".equals(type) || "login_success".equals(type)) {
                refreshData();
            } else if ("home_banner_success".equals(type)) {
                // the home list is loaded once both banner and promotion requests have finished
                bannerLoaded = true;
                if (bannerLoaded && promotionLoaded) {
                    loadHomeData();
                }

            } else if ("home_promotion_success".equals(type)) {
                promotionLoaded = true;
                if (bannerLoaded && promotionLoaded) {
                    loadHomeData();
                }
            }
        }

    }

    /**
     * Goes through the refresh layout rather than loading directly, so the reset of paging and
     * flags in the begin-refreshing callback always precedes the loads.
     */
    public void refreshData() {
        refreshLayout.beginRefreshing();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_home;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleView = (TitleView) rootView.findViewById(R.id.title_view);
        refreshLayout = (BGARefreshLayout) rootView.findViewById(R.id.refreshlayout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycleview);
        titleView.setTitle(shopName);
        titleView.setBgAndTextColor(context.getResources().getColor(R.color.color_42a030), getResources().getColor(R.color.white));
        // The two shortcut entries are built locally, not from a server response, and are placed
        // as the "sort" row on every first-page rebuild.
        HomeSortModel homeSortModel = new HomeSortModel();
        HomeSortModel homeSortModel1 = new HomeSortModel();
        homeSortModel.setText("我的订单");
        homeSortModel.setType("order");
        homeSortModel.setResd(R.mipmap.home_iocn_myorder);
        homeSortModel1.setText("常用清单");
        homeSortModel1.setType("glist");
        homeSortModel1.setResd(R.mipmap.home_iocn_commonlist);
        sortList.add(homeSortModel);
        sortList.add(homeSortModel1);
    }

    @Override
    protected void initListener() {
        titleView.setDividerLine(8);
        refreshLayout.setDelegate(this);
        refreshLayout.setRefreshScaleDelegate(this);
        titleView.setLeftImgWithListener(R.mipmap.home_icon_shop, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current activity is used as the launch context; when there is none, the tap
                // does nothing.
                if (AppManager.getInstance().getCurrentActivity() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString(getString(R.string.intent_key_id), phone);
                    bundle.putString(getString(R.string.intent_key_type), "1");
                    IntentUtils.startActivityWithBundle(AppManager.getInstance().getCurrentActivity(), SelectSupplierActivity.class, bundle);
                    AppManager.getInstance().finishActivity(SelectSupplierActivity.class);
                }
            }
        });

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HomeAdapter(context);
        recyclerView.setAdapter(adapter);
        adapter.setGoodsClickListener(new HomeAdapter.GoodsClickListener() {
            @Override
            public void onGoodsClick(View view, String goodsId, String count, String unitId) {
                // Casts the host to MainActivity to reach its cart badge. The fly animation starts
                // before the request and plays whatever the request's outcome.
                MsgView cartMsgView = ((MainActivity) context).getCartBadgeView();
                CartFlyAnimator cartFlyAnimator = new CartFlyAnimator(context);
                cartFlyAnimator.startFlyAnimation(view, cartMsgView);
                addToCart(goodsId, count, unitId);
            }
        });
        // The first load goes through the same refresh path as a manual pull.
        refreshLayout.beginRefreshing();
    }

    /**
     * Requests whichever page the page model currently points at. A refresh after resetPage yields
     * page one, and a load-more after increment yields the next page.
     */
    public void loadHomeData() {
        RequestApi.getTodayRecommendList(context, supplierId, pageModel.getCurrPage(), new RequestCallback<HomeModel>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                // Shows the title and stops both refresh indicators once the request is done.
                titleView.setVisibility(View.VISIBLE);
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
            }

            @Override
            public void onSuccess(final HomeModel data) {
                if (adapter != null && data != null) {
                    if (titleView != null) {
                        titleView.setVisibility(View.VISIBLE);
                    }
                    if (refreshLayout != null) {
                        refreshLayout.endRefreshing();
                        refreshLayout.endLoadingMore();
                    }
                    // The page info in the response is applied before the page-one test, so that
                    // test uses the page number the server returned.
                    pageModel.update(data.getPage());
                    if (pageModel.getCurrPage() == 1) {
                        adapter.clearItems();
                        // When no banners are loaded, a single placeholder banner named "moren" is
                        // added instead, so page one always starts with a banner row.
                        if (bannerList != null && bannerList.size() > 0) {
                            HomeParentModel parentModel = new HomeParentModel();
                            parentModel.setM_type("banner");
                            parentModel.setBanner(bannerList);
                            adapter.addItem(parentModel);
                        }else{
                            HomeParentModel parentModel = new HomeParentModel();
                            parentModel.setM_type("banner");
                            List<BannerModel> bannerModels = new ArrayList<>();
                            BannerModel bannerModel = new BannerModel();
                            bannerModel.setName("moren");
                            bannerModels.add(bannerModel);
                            parentModel.setBanner(bannerModels);
                            adapter.addItem(parentModel);
                        }

                        if (sortList != null && sortList.size() > 0) {
                            HomeParentModel parentModel = new HomeParentModel();
                            parentModel.setM_type("sort");
                            parentModel.setEntrance(sortList);
                            adapter.addItem(parentModel);
                        }

                        // The promotion header and promotion row are added only when the promotion
                        // list is non-empty. The header carries the end time from the promotion
                        // response.
                        if (promotionList != null && promotionList.size() > 0) {
                            HomeParentModel parentModel = new HomeParentModel();
                            parentModel.setM_type("promotion_title");
                            parentModel.setExpire_time(promotionOverTime);
                            adapter.addItem(parentModel);

                            HomeParentModel parentModel2 = new HomeParentModel();
                            parentModel2.setM_type("promotion");
                            parentModel2.setPromotion(promotionList);
                            adapter.addItem(parentModel2);
                        }
                    }
                    List<HomeRecommendModel> homeRecommendModels = data.getGoods_list();
                    // The "everyday" header is added only on page one and only when that page has
                    // goods. Later pages append goods after the existing rows.
                    if (homeRecommendModels != null && homeRecommendModels.size() > 0) {
                        if (pageModel.getCurrPage() == 1) {
                            HomeParentModel parentModel = new HomeParentModel();
                            parentModel.setM_type("everyday");
                            adapter.addItem(parentModel);
                        }
                        for (int i = 0; i < homeRecommendModels.size(); i++) {
                            adapter.addItem(homeRecommendModels.get(i));
                        }
                    }
                }

            }

            @Override
            public void onError(VolleyError error, @Nullable HomeModel data) {
                // Stepping the page back means the next load-more asks for the same page again
                // instead of skipping it.
                pageModel.decrement();
                titleView.setVisibility(View.VISIBLE);
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
            }
        });

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout layout) {
        // Paging and both flags are reset before either request is sent, so stale completion flags
        // from an earlier refresh cannot trigger the list early.
        pageModel.resetPage();
        bannerLoaded = false;
        promotionLoaded = false;
        loadBanners();
        loadPromotions();
    }

    private void loadPromotions() {
        RequestApi.getPromotionGoods(context, supplierId, new RequestCallback<HomeModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(HomeModel data) {
                // A response without a promotion list clears the old one, so page one drops the
                // promotion rows. An error keeps whatever list was there before.
                if (data != null && data.getProm_list() != null) {
                    promotionList = data.getProm_list();
                    promotionOverTime = data.getOver_time();
                } else {
                    promotionList.clear();
                }
                // The completion event is posted on both success and error, so a failed promotion
                // request never blocks the list load.
                EventUtils.postEvent(EventUtils.createEvent("home_promotion_success"));
            }

            @Override
            public void onError(VolleyError error, @Nullable HomeModel data) {
                EventUtils.postEvent(EventUtils.createEvent("home_promotion_success"));
            }
        });
    }

    private void loadBanners() {
        // bannerList is replaced only when the response has a list. Otherwise the previous
        // banners, or null, remain for the page-one rebuild.
        RequestApi.getBannerList(context, "2", new RequestCallback<BannerModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(BannerModel data) {
                if (data != null && data.getList() != null) {
                    bannerList = data.getList();
                }
                EventUtils.postEvent(EventUtils.createEvent("home_banner_success"));
            }

            @Override
            public void onError(VolleyError error, @Nullable BannerModel data) {
                EventUtils.postEvent(EventUtils.createEvent("home_banner_success"));
            }
        });
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout layout) {
        // If increment fails, loading stops and false is returned once hasMore has been cleared.
        // If it succeeds, the next page is requested and true tells the layout that loading is in
        // progress.
        if (!pageModel.increment()) {
            refreshLayout.endLoadingMore();
            if (hasMore)
                hasMore = false;
        } else {
            loadHomeData();
            return true;
        }
        return hasMore;
    }

    @Override
    public void onRefreshScaleChanged(float fraction, int moveYDistance) {
    }

    @Override
    protected void onVisible() {
        // Banner autoplay follows visibility; the adapter may not yet hold a banner view, hence
        // the null checks.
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

    private void addToCart(String goodsId, String count, String unitId) {
        // The callbacks are empty, so the request's result, including failure, has no effect on
        // the screen; only the animation gives feedback.
        RequestApi.addCartGoods(context, goodsId, count, "1", unitId, true, 1, new RequestCallback<CartNumModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(CartNumModel data) {

            }

            @Override
            public void onError(VolleyError error, @Nullable CartNumModel data) {

            }
        });
    }
}
