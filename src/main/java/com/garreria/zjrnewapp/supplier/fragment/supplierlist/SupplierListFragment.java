/*
 * Shows a paged, pull-to-refresh list of suppliers with add, edit and delete actions. Every fetch
 * goes through loadList, which requests the page held in pageModel and then either replaces the
 * adapter contents (page 1) or appends to them. Pull-to-refresh, a successful delete and a
 * "supplier_add_success" event bus message all reset pageModel and reload from page 1, while
 * load-more moves it forward. The fragment registers on the default EventBus in registerEventBus
 * and unregisters in onDestroy. Adding and editing both open StockAddSupplierActivity, and editing
 * passes the supplier id in the bundle.
 */
package com.garreria.zjrnewapp.supplier.fragment.supplierlist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.fragment.BaseFragment;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.model.PageModel;
import com.garreria.zjrnewapp.model.StockSupplierListModel;
import com.garreria.zjrnewapp.supplier.activity.home.StockAddSupplierActivity;
import com.garreria.zjrnewapp.supplier.adapter.SupplierListAdapter;
import com.garreria.zjrnewapp.utils.ClickUtils;
import com.garreria.zjrnewapp.utils.DialogUtils;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.view.AppDialog;
import com.garreria.zjrnewapp.view.EmptyView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 供应商管理列表
 */

public class SupplierListFragment extends BaseFragment implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    private BGARefreshLayout refreshLayout;
    private ListView listView;
    private TextView addTextView;
    private SupplierListAdapter adapter;
    /**
     * Page cursor shared by all requests: reset before a refresh, incremented before load-more,
     * decremented on error and updated from each successful response.
     */
    PageModel pageModel = new PageModel();
    private boolean firstLoad = true;

    @Override
    protected void registerEventBus() {
        EventBus.getDefault().register(this);
        if (getArguments() != null) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * With no thread mode given, EventBus delivers on the posting thread, so this runs on the main
     * thread only when the event is posted from there. Bundles carrying any other action string
     * are ignored.
     */
    @Subscribe
    public void onEventMainThread(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        String action = bundle.getString("intent_key_event_type");

        if ("supplier_add_success".equals(action)) {
            // Resetting before loadList makes the request ask for page 1, so onSuccess clears the
            // adapter instead of appending the same rows again.
            pageModel.resetPage();
            loadList();
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_supplier_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        refreshLayout = (BGARefreshLayout) rootView.findViewById(R.id.refreshlayout);
        listView = (ListView) rootView.findViewById(R.id.listview);
        addTextView = (TextView) rootView.findViewById(R.id.tv_add);


        adapter = new SupplierListAdapter(context);
        listView.setAdapter(adapter);
        EmptyView emptyView = new EmptyView(context);
        emptyView.setListView(listView);
    }

    @Override
    protected void initListener() {

        refreshLayout.setDelegate(this);
        addTextView.setOnClickListener(this);
        // Both callbacks receive the row's supplier id; the position argument is not used by
        // either.
        adapter.setOnSupplierActionListener(new SupplierListAdapter.OnSupplierActionListener() {
            @Override
            public void onDeleteProvider(int position, final String id) {
                // The delete request is sent only from the confirm listener, so dismissing the
                // dialog leaves the supplier untouched.
                DialogUtils.showConfirmDialog(context, "",
                        "确定删除吗?",
                        "", null,
                        "", new AppDialog.ConfirmListener() {
                            @Override
                            public void onConfirm(AppDialog dialog) {
                                deleteSupplier(id);
                            }
                        });
            }

            @Override
            public void onProviderSelected(int position, final String id) {
                // isFastDoubleClick guards against starting the edit screen twice from a quick
                // repeated tap.
                if (!ClickUtils.isFastDoubleClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putString(context.getString(R.string.intent_key_id), id);
                    // Opens the same activity as the add button, but with the supplier id stored
                    // under the intent_key_id string resource as its key.
                    IntentUtils.startActivityWithBundle(context, StockAddSupplierActivity.class, bundle);
                }
            }
        });
    }

    /**
     * Nothing is fetched here; loadList is reached only through a refresh, load-more or a posted
     * add event.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void beginRefresh() {
        // beginRefreshing shows the header and calls the delegate's
        // onBGARefreshLayoutBeginRefreshing, which resets the page and calls loadList.
        refreshLayout.beginRefreshing();
    }

    private void deleteSupplier(String id) {
        RequestApi.deleteProvider(context, id, new RequestCallback<BaseActModel>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(BaseActModel result) {
                hideLoading();
                // Reloading from page 1 after a delete is how the removed row leaves the list; the
                // adapter is not edited in place.
                refreshLayout.beginRefreshing();
            }

            @Override
            public void onError(VolleyError error, @Nullable BaseActModel result) {
                hideLoading();
            }
        });
    }

    private void loadList() {
        // Asks for whatever page pageModel currently holds, so each caller sets or moves the
        // cursor before calling this.
        RequestApi.getProviderList(context, pageModel.getCurrPage(), "",
                new RequestCallback<StockSupplierListModel>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {
                        refreshLayout.endRefreshing();

                    }

                    @Override
                    public void onSuccess(StockSupplierListModel result) {
                        refreshLayout.endRefreshing();
                        refreshLayout.endLoadingMore();
                        if (result != null) {
                            // The response's page info is written into pageModel before the check
                            // below, so clear-or-append follows the page the server reports.
                            // Example: a refresh asks for page 1, the response marks page 1, the
                            // adapter is cleared and those rows added; a later load-more for page
                            // 2 only appends.
                            pageModel.update(result.getPage());
                            if (pageModel.getCurrPage() == 1) {
                                // 清除集合
                                adapter.clear();
                            }
                            adapter.addAll(result.getList());
                        }
                    }

                    @Override
                    public void onError(VolleyError error, @Nullable StockSupplierListModel result) {
                        // Steps the cursor back one page so a failed load-more asks for the same
                        // page next time instead of skipping it.
                        pageModel.decrement();
                        refreshLayout.endRefreshing();
                        refreshLayout.endLoadingMore();
                    }
                });

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        pageModel.resetPage();
        loadList();
    }

    private boolean hasMore = true;

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // When increment() returns false no request is made and the footer is closed at once.
        if (!pageModel.increment()) {
            refreshLayout.endLoadingMore();
            // hasMore flips to false the first time this branch runs, so the "no more" toast
            // appears once; nothing in this class sets it back to true.
            if (hasMore) {
                hasMore = false;
                showToast(getString(R.string.no_more));
            }
        } else {
            loadList();
            return true;
        }

        // hasMore is always false by this point, so the layout is told no load is running; true is
        // returned only after loadList has been started.
        return hasMore;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add: {
                if (!ClickUtils.isFastDoubleClick()) {
                    // Starts the activity with no bundle, unlike row selection, which passes an
                    // id.
                    IntentUtils.startActivity(context, StockAddSupplierActivity.class);
                }
                break;
            }
        }
    }
}
