/*
 * Loads the top-level custom goods categories into a list and, when a row is tapped, opens
 * CustomGoodsSortActivity with that category's id and name. initData and pull-to-refresh both call
 * loadCategories, and load-more is refused.
 */
package com.garreria.zjrnewapp.supplier.fragment.goodsmanager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.fragment.BaseFragment;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.CategoryModel;
import com.garreria.zjrnewapp.supplier.activity.home.CustomGoodsSortActivity;
import com.garreria.zjrnewapp.supplier.adapter.GoodsSortAdapter;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.view.EmptyView;

import java.util.List;

/**
 * Function: 定制版商品分类列表
 * 点击后跳转 CustomGoodsSortActivity
 */
public class CustomGoodsSortFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private BGARefreshLayout refreshLayout;
    private ListView listView;
    private GoodsSortAdapter categoryAdapter;
    /**
     * The same list that fills the adapter, so a click position indexes both. It stays null until
     * the first non-empty response.
     */
    private List<CategoryModel> categories;

    @Override
    protected void registerEventBus() {
        // no eventbus for sort page
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_goods_sort;
    }

    @Override
    protected void initView(Bundle bundle) {
        refreshLayout = (BGARefreshLayout) rootView.findViewById(R.id.refreshlayout);
        listView = (ListView) rootView.findViewById(R.id.listview);
        categoryAdapter = new GoodsSortAdapter(context);
        listView.setAdapter(categoryAdapter);
        EmptyView emptyView = new EmptyView(context);
        emptyView.setListView(listView);
    }

    @Override
    protected void initListener() {
        refreshLayout.setDelegate(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps made before any categories have loaded do nothing.
                if (categories != null) {
                    Bundle bundle = new Bundle();
                    // The activity receives the id under "category_id" and the row name under
                    // "titleName".
                    bundle.putInt("category_id", categories.get(position).getGoods_category_id());
                    bundle.putString("titleName", categories.get(position).getName());
                    IntentUtils.startActivityWithBundle(context, CustomGoodsSortActivity.class, bundle);
                }
            }
        });
    }

    @Override
    protected void initData(Bundle bundle) {
        // The first load calls loadCategories directly rather than beginRefreshing, so no refresh
        // gesture is started for it.
        loadCategories();
    }

    private void loadCategories() {
        RequestApi.getOneCustomCategory(context, new RequestCallback<CategoryModel>() {
            @Override
            public void onStart() {}

            @Override
            public void onFinish() {
                refreshLayout.endRefreshing();
            }

            @Override
            public void onSuccess(CategoryModel model) {
                refreshLayout.endRefreshing();
                // A missing or empty list returns early, so a refresh that finds no categories
                // keeps whatever rows were shown before.
                if (model == null || model.getList() == null || model.getList().size() <= 0) {
                    return;
                }
                categories = model.getList();
                // Clearing before adding makes each successful load replace the rows rather than
                // append to them.
                categoryAdapter.clear();
                categoryAdapter.addAll(categories);
            }

            @Override
            public void onError(VolleyError error, @Nullable CategoryModel errorData) {
                refreshLayout.endRefreshing();
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        loadCategories();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false refuses load-more; the whole list comes from a single loadCategories
        // call.
        return false;
    }
}
