/*
 * Lets the user pick a supplier from a paged, searchable list and hands the choice back to the
 * calling screen. Pull-to-refresh, load-more, the search button and the "supplier_add_success"
 * event all go through BGARefreshLayout. Its delegate callbacks reset or advance pageModel and
 * then call loadSuppliers, whose callback clears the adapter on page 1 and appends on later pages.
 * Tapping a row finishes the activity with result code 66, carrying the supplier's id and name.
 */
package com.garreria.zjrnewapp.supplier.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.activity.BaseActivity;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.model.PageModel;
import com.garreria.zjrnewapp.model.StockSupplierListModel;
import com.garreria.zjrnewapp.supplier.adapter.SupplierListAdapter2;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.utils.ToastUtils;
import com.garreria.zjrnewapp.utils.ClickUtils;
import com.garreria.zjrnewapp.view.EmptyView;
import com.garreria.zjrnewapp.view.TitleView;

public class SupplierListTwoActivity extends BaseActivity implements View.OnClickListener,BGARefreshLayout.BGARefreshLayoutDelegate {
    private TitleView titleView;
    private BGARefreshLayout refreshLayout;
    private ListView listView;
    private SupplierListAdapter2 adapter;
    private ImageView searchButton;
    private EditText searchInput;

    /**
     * This is null until the first search. Later pull refreshes and load-mores keep sending the
     * last searched keyword, and an empty search leaves it unchanged.
     */
    private String keyword;
    PageModel pageModel = new PageModel();
    /**
     * Guards the no-more toast so it appears only once; nothing in this class sets it back to
     * true.
     */
    private boolean hasMoreData = true;

    @Override
    protected void initParams() {
    }


    @Override
    public void onEventReceived(String event, Bundle data) {
        // A supplier added on another screen triggers a refresh, which resets to page 1 and
        // replaces the list with fresh results.
        if("supplier_add_success".equals(event)){
            refreshLayout.beginRefreshing();
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.act_supplier_list_two;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.title_view);
        refreshLayout = (BGARefreshLayout) findViewById(R.id.refreshlayout);
        listView = (ListView) findViewById(R.id.listview);
        searchButton = (ImageView) findViewById(R.id.img);
        searchInput = (EditText) findViewById(R.id.et_input);

        titleView.setLeftBtnImg(R.mipmap.return_white);
        titleView.setBgAndTextColor(getResources().getColor(R.color.color_e62e2e),getResources().getColor(R.color.white));
        titleView.setRightImg(R.mipmap.add_jiajia, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtils.isFastDoubleClick()) {
                    //前往添加供应商页
                    IntentUtils.startActivity(context,StockAddSupplierActivity.class);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        searchButton.setOnClickListener(this);
        // The delegate must be set before initData calls beginRefreshing; otherwise the first load
        // would never reach loadSuppliers.
        refreshLayout.setDelegate(this);
        adapter = new SupplierListAdapter2(context);
        listView.setAdapter(adapter);
        new EmptyView(context).setListView(listView);
        adapter.setListener(new SupplierListAdapter2.SupplierClickListener() {
            @Override
            public void onSupplierClick(int position, String id, String name) {
                //将选中的供应商返回给调用方
                Intent intent = new Intent();
                intent.putExtra("id",id);
                intent.putExtra("name",name);
                // The calling screen reads the pick from the "id" and "name" extras under result
                // code 66.
                setResult(66,intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        refreshLayout.beginRefreshing();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img:
                //关键字搜索
                keyword = searchInput.getText().toString().trim();
                if(TextUtils.isEmpty(keyword)){
                    ToastUtils.showToast("请输入供应商名称");
                    return;
                }
                // beginRefreshing runs onBGARefreshLayoutBeginRefreshing, so a search restarts at
                // page 1 with the new keyword.
                refreshLayout.beginRefreshing();
                break;
        }
    }

    private void loadSuppliers() {
        RequestApi.getProviderList(context, pageModel.getCurrPage(), keyword, new RequestCallback<StockSupplierListModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
            }

            @Override
            public void onSuccess(StockSupplierListModel model) {
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
                if (model != null) {
                    // pageModel takes the server's paging info before the page check below, so
                    // getCurrPage reflects this response.
                    pageModel.update(model.getPage());
                    // Page 1 replaces the list and later pages append. For example, a refresh
                    // resets to page 1 and clears the old rows, while a load-more that advances to
                    // page 2 adds its rows below them.
                    if (pageModel.getCurrPage() == 1) adapter.clear();
                    adapter.addAll(model.getList());
                }
            }

            @Override
            public void onError(VolleyError error, @Nullable StockSupplierListModel model) {
                // Pairs with the increment made in the load-more callback, so the page counter
                // steps back after a failed request.
                pageModel.decrement();
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        pageModel.resetPage();
        loadSuppliers();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // A false result from increment means there is no further page. On the first such attempt,
        // hasMoreData goes from true to false, the toast shows, and false is returned. Later
        // attempts skip the toast and still return false. When a next page exists, loadSuppliers
        // runs and true is returned.
        if(!pageModel.increment()){
            this.refreshLayout.endLoadingMore();
            //显示提示
            if(hasMoreData){
                hasMoreData = false;
                showToast(getString(R.string.no_more));
            }
        }else {
            loadSuppliers();
            return true;
        }
        return hasMoreData;
    }

}
