/*
 * Shows a two-pane goods browser for one category passed in the arguments. The left list holds the
 * category's child types, and the right list holds goods of the selected child, fetched page by
 * page. Selecting a child, pull-to-refresh and EventBus events all reset pageModel and call
 * requestGoodsList for goodsTypeId. Load-more advances the page, and when the current child has no
 * further page it moves the selection to the next child and loads that child from page 1. The
 * title row opens a full-screen popup under a divider view, and typeValue "1" blocks opening goods
 * details.
 */
package com.garreria.zjrnewapp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.GoodsDetailActivity;
import com.garreria.zjrnewapp.adapter.GoodsListAdapter;
import com.garreria.zjrnewapp.adapter.GoodsSortLeftAdapter;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.model.GoodsListModel;
import com.garreria.zjrnewapp.model.GoodsSortModel;
import com.garreria.zjrnewapp.model.PageModel;
import com.garreria.zjrnewapp.utils.ToastUtils;
import com.garreria.zjrnewapp.utils.LogUtils;
import com.garreria.zjrnewapp.view.EmptyView;
import com.garreria.zjrnewapp.view.PopupWindows;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TabSortFragment extends BaseFragment implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    private BGARefreshLayout refreshLayout;
    private GoodsSortModel.ListBean sortBean; //参数传递过来的商品分类的bean类
    private ArrayList<GoodsSortModel.ListBean.ChildBean> childList;
    private ListView leftListView;
    private ListView rightListView;
    private GoodsSortLeftAdapter leftAdapter;
    private GoodsListAdapter goodsAdapter;
    private String goodsTypeId; // 当前选中子分类的类型id

    private String typeValue;//为"1"时不能查看商品详情
    private String sortId; //商品分类id，用于获取商品列表
    private String keyword; //关键词，用于获取商品列表

    private View lineView;
    private RelativeLayout titleLayout;
    private TextView titleView;
    private View popupRoot;
    private PopupWindow popupWindow;
    private View popupView;
    PageModel pageModel = new PageModel();

    /**
     * This is the value load-more returns when no further page exists; it turns false once the
     * last child has been exhausted.
     */
    private boolean hasNoMore = true;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_tab_sort;
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // childList comes from the serialized category bean and stays null when the bean is
            // missing, and every later use checks for null.
            sortBean = (GoodsSortModel.ListBean) bundle.getSerializable(getString(R.string.intent_key_data));
            if (sortBean != null) {
                childList = sortBean.getChildren();
            }
            typeValue = bundle.getString(getString(R.string.intent_key_type));
            sortId = bundle.getString(getString(R.string.intent_key_id));
            keyword = bundle.getString(getString(R.string.intent_key));
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(Bundle bundle) {
        if (bundle != null) {
            String eventType = bundle.getString("intent_key_event_type");
            if ("refresh_sort".equals(eventType) ||
                    "login_success".equals(eventType)) {
                // beginRefreshing leads to onBGARefreshLayoutBeginRefreshing, which resets the
                // page again and requests goods, so the list reloads from page 1 for the current
                // goodsTypeId.
                pageModel.resetPage();
                refreshLayout.beginRefreshing();
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        refreshLayout = (BGARefreshLayout) rootView.findViewById(R.id.refreshlayout);
        leftListView = (ListView) rootView.findViewById(R.id.listview_left);
        rightListView = (ListView) rootView.findViewById(R.id.listview_right);
        titleLayout = (RelativeLayout) rootView.findViewById(R.id.rl_tab_title2);
        titleView = (TextView) rootView.findViewById(R.id.tv_tab_title);
        lineView = rootView.findViewById(R.id.view_line);
        titleLayout.setSelected(true);
    }

    @Override
    protected void initListener() {
        titleView.setOnClickListener(this);
        titleLayout.setOnClickListener(this);

        leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the clicked child keeps isSelect true, and goods for its type id are then
                // reloaded from page 1. requestGoodsList is called directly, so no refresh
                // indicator is started by this click.
                if (childList != null) {
                    for (int i = 0; i < childList.size(); i++) {
                        GoodsSortModel.ListBean.ChildBean bean = childList.get(i);
                        if (i == position) {
                            bean.setIsSelect(true);
                        } else {
                            bean.setIsSelect(false);
                        }
                    }
                    leftAdapter.notifyDataSetChanged();
                    GoodsSortModel.ListBean.ChildBean bean = childList.get(position);
                    if (bean != null) {
                        goodsTypeId = bean.getType_id();
                        pageModel.resetPage();
                        requestGoodsList();
                    }
                }
            }
        });
        rightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // typeValue "1" shows a toast instead of opening details. Otherwise the row
                // position indexes the goods adapter's data, which is checked for null and
                // emptiness first.
                if (!TextUtils.isEmpty(typeValue) && "1".equals(typeValue)) {
                    ToastUtils.showToast("通过供应商审核后才能查看商品详细信息");
                } else {
                    List<GoodsListModel.ListBean> dataList = goodsAdapter.getData();
                    if (dataList != null && dataList.size() > 0) {
                        GoodsListModel.ListBean bean = dataList.get(position);
                        if (bean != null) {
                            GoodsDetailActivity.start(context, bean.getGoods_id(),
                                    bean.getSpecification_id(), bean.getAttr_id());
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The delegate is set here, before beginRefreshing at the end of this method, so the
        // refresh start reaches onBGARefreshLayoutBeginRefreshing.
        refreshLayout.setDelegate(this);
        leftAdapter = new GoodsSortLeftAdapter(context);
        leftListView.setAdapter(leftAdapter);
        goodsAdapter = new GoodsListAdapter(context);
        // The adapter receives the raw typeValue string, the same value that blocks the detail
        // view on click.
        goodsAdapter.setHidePrice(typeValue);
        rightListView.setAdapter(goodsAdapter);
        EmptyView emptyView = new EmptyView(context);
        emptyView.setListView(rightListView);
        // The first child is preselected and goodsTypeId is set before beginRefreshing() runs. With a null or
        // empty childList, goodsTypeId stays null and nothing is started here.
        if (childList != null && !childList.isEmpty()) {
            GoodsSortModel.ListBean.ChildBean bean = childList.get(0);
            if (bean != null) {
                bean.setIsSelect(true);
            }
        }
        if (childList != null && !childList.isEmpty()) {
            leftAdapter.clear();
            leftAdapter.addAll(childList);
            GoodsSortModel.ListBean.ChildBean bean = childList.get(0);
            if (bean != null) {
                goodsTypeId = bean.getType_id();
                refreshLayout.beginRefreshing();
            }
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout layout) {
        // Every refresh, whether pulled by the user or started by beginRefreshing, requests page 1
        // of the currently selected child.
        pageModel.resetPage();
        requestGoodsList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout layout) {
        if (!pageModel.increment()) {
            //不加载
            refreshLayout.endLoadingMore();
            // hasNoMore is never set back to true, so once the last child is exhausted, later
            // exhaustion skips the auto-advance.
            if (hasNoMore) {
                hasNoMore = true;
                if (leftAdapter != null) {
                    // Example: with three children and child 1 selected, 2 > 1 holds, so child 2
                    // is selected, its page 1 is requested and true is returned. With child 2
                    // selected, 2 > 2 fails, hasNoMore becomes false, and this and every later
                    // exhausted load-more returns false.
                    int currentPosition = leftAdapter.getSelectedPosition();
                    LogUtils.debug("selectPosition-------" + currentPosition);
                    // 当前分类没有更多数据时，自动切换到下一个子分类
                    if (childList != null && childList.size() - 1 > currentPosition) {
                        GoodsSortModel.ListBean.ChildBean nextBean = childList.get(currentPosition + 1);
                        GoodsSortModel.ListBean.ChildBean currentBean = childList.get(currentPosition);
                        if (nextBean != null) {
                            currentBean.setIsSelect(false);
                            nextBean.setIsSelect(true);
                            LogUtils.debug("selectPosition+1-------" + currentPosition + "1");
                            leftAdapter.notifyDataSetChanged();
                            goodsTypeId = nextBean.getType_id();
                            pageModel.resetPage();
                            requestGoodsList();
                        }
                    } else {
                        hasNoMore = false;
                    }
                }
            }
        } else {
            //加载更多
            requestGoodsList();
            return true;
        }
        // Besides the true returned after a page request, this is true after switching to the next
        // child or when leftAdapter is null, and false once hasNoMore has turned false.
        return hasNoMore;
    }

    /**
     * 根据商品分类获取相应的商品内容
     */
    private void requestGoodsList() {
        RequestApi.getGoodsByType(context, pageModel.getCurrPage(), sortId, goodsTypeId, keyword, new RequestCallback<GoodsListModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
            }

            @Override
            public void onSuccess(GoodsListModel response) {
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
                // A page-1 result clears the goods list, so after an auto-advance the new child's
                // goods replace the previous child's instead of following them.
                pageModel.update(response.getPage());
                if (pageModel.getCurrPage() == 1) {
                    goodsAdapter.clear();
                }
                goodsAdapter.addAll(response.getGoods_list());
            }

            @Override
            public void onError(VolleyError error, @Nullable GoodsListModel response) {
                // Steps the page counter back, pairing with the increment() done before a
                // load-more request. Unlike the order list, there is no idle flag to restore.
                pageModel.decrement();
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_tab_title2:
                // The popup view and window are built on the first click and reused afterwards.
                // The root's click listener is attached here, so tapping that area dismisses the
                // popup.
                if (popupView == null) {
                    popupView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_sort_screen, null);
                    popupRoot = popupView.findViewById(R.id.ll_pop_layout);
                    popupRoot.setOnClickListener(this);
                }
                if (popupWindow == null) {
                    popupWindow = PopupWindows.createFullscreenPopup(popupView);
                }
                PopupWindows.showPopupAnchored(popupWindow, lineView, 0, 0);
                break;
            case R.id.tv_tab_title:
                // Only flips the title text's selected state; nothing else reacts to it in this
                // code.
                if (titleView.isSelected()) {
                    titleView.setSelected(false);
                } else {
                    titleView.setSelected(true);
                }
                break;
            case R.id.ll_pop_layout:
                // popupWindow is set by the time this runs, because the root only gets this
                // listener in the same click branch that creates the window.
                popupWindow.dismiss();
                break;
            default:
                break;
        }
    }
}
