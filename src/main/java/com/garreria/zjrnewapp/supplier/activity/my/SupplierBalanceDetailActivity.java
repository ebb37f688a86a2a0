/*
 * Shows a supplier's bill history as a paged list with pull-to-refresh and load-more. A refresh
 * resets the shared pageModel to its first page and calls loadList. Load-more advances pageModel
 * and calls loadList only when it can advance. loadList's callback writes the server's paging data
 * back into pageModel, clears the adapter when the current page is 1, appends the returned rows,
 * and steps the page back on error.
 */
package com.garreria.zjrnewapp.supplier.activity.my;

import android.support.annotation.Nullable;
import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.BaseActivity;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.PageModel;
import com.garreria.zjrnewapp.model.SupplierMyBillListModel;
import com.garreria.zjrnewapp.supplier.adapter.BalanceDetailAdapter;
import com.garreria.zjrnewapp.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 余额明细
 */
public class SupplierBalanceDetailActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private TitleView titleView;
    private BGARefreshLayout refreshLayout;
    private BalanceDetailAdapter adapter;
    private ListView listView;
    private List<SupplierMyBillListModel> bills = new ArrayList<>();

    /**
     * Paging cursor shared by the refresh, load-more and response callbacks: loadList reads the
     * page to request from it, each successful response overwrites it, and an error moves it back
     * one page.
     */
    PageModel pageModel = new PageModel();

    private boolean hasMore = true;

    @Override
    protected void initParams() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_supplier_balance_detail;
    }

    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.refreshlayout);
        titleView = findViewById(R.id.title_view);
        listView = findViewById(R.id.listview);
        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e),getResources().getColor(R.color.white));
    }

    @Override
    protected void initListener() {
        refreshLayout.setDelegate(this);
        // The adapter is built here, not in initData, because the refresh started in initData ends
        // in loadList, whose success callback writes into it.
        adapter=new BalanceDetailAdapter(context);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Starting the refresh calls onBGARefreshLayoutBeginRefreshing through the delegate set in
        // initListener, which performs the first load.
        refreshLayout.beginRefreshing();
    }

    private void loadList(){
        RequestApi.getSupplierBillList(context, pageModel.getCurrPage(), new RequestCallback<SupplierMyBillListModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                // Both indicators are stopped because the same request serves a pull-to-refresh
                // and a load-more, and this callback cannot tell which one started it.
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
            }

            @Override
            public void onSuccess(SupplierMyBillListModel model) {
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
                if(model!=null){
                    // The page is updated from the response before the check below, so the check
                    // sees the server's page number. Example: a load-more from page 1 to 2 gets
                    // back page 2, which skips the clear and appends the rows after the existing
                    // ones.
                    pageModel.update(model.getPage());
                    List<SupplierMyBillListModel> list = model.getMsg_list();
                    if(pageModel.getCurrPage()==1){
                        adapter.clear();
                    }
                    adapter.addAll(list);
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable SupplierMyBillListModel model) {
                // Undoes the step made by load-more, so the next load-more asks for the same page
                // again instead of skipping it.
                pageModel.decrement();
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resetting first makes the request carry page 1, and the success path then clears the old
        // rows before adding the new ones.
        pageModel.resetPage();
        loadList();
    }

    /**
     * Load-more fetches the next page only when pageModel.increment() succeeds. After the first
     * failure hasMore becomes false and stays false, so the "no more" toast shows at most once per
     * activity instance.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if(!pageModel.increment()){
            this.refreshLayout.endLoadingMore();
            if(hasMore){
                hasMore=false;
                showToast(getString(R.string.no_more));
            }
        }else {
            loadList();
            return true;
        }
        // Reaching this line always returns false, because the branch above leaves hasMore false,
        // which tells the layout that no load is running.
        return hasMore;
    }

}
